package com.ralrarix.smart.adapter.listener

import android.content.Context

/**
 * 页面跳转
 */
interface PageOpener {

    /**
     * 打开指定页面
     * @param pageCode 页面编码
     */
    fun openPage(context: Context, pageCode: String)
}
