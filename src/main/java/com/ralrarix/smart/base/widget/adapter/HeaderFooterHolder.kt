/*
 * Describes a header or footer row as a layout resource and an optional bind callback.
 */
package com.ralrarix.smart.base.widget.adapter

import androidx.databinding.ViewDataBinding

open class HeaderFooterHolder<T : ViewDataBinding> {
    /**
     * 获取binding的布局ID
     */
    val layoutId = 0
    /**
     * 数据绑定
     */
    val binder: ((T) -> Unit)? = null
}
