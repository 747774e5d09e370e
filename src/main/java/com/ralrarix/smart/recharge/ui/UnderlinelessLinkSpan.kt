/*
 * A clickable span drawn in the paint's link colour without an underline, whose base onClick only
 * writes a debug log, so subclasses supply the click behaviour.
 */
package com.ralrarix.smart.recharge.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

/**
 * 不包含默认字体颜色和下划线的 span
 */
open class UnderlinelessLinkSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor //设置默认颜色和linkColor一样
        ds.isUnderlineText = false //不显示下滑线
    }


    override fun onClick(widget: View) {
        Log.d("MutableTextView-click","onClicksuper")
    }
}
