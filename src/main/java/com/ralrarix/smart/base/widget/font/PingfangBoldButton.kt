/*
 * Button whose typeface comes from TypefaceCache; @JvmOverloads gives the two-argument constructor
 * that layout inflation calls.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 苹方 Bold 字体的Button：字体文件 assets/PingFangBold.ttf，读取失败时保留默认字体。
 */
class PingfangBoldButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Set after buttonStyle is applied, and skipped when the lookup returns null.
        TypefaceCache.getTypeface("PingFangBold.ttf", context)?.let { typeface = it }
    }
}
