/*
 * RadioButton styled by radioButtonStyle by default, then given a typeface from TypefaceCache.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * 苹方 Bold 字体的RadioButton：字体文件 assets/PingFangBold.ttf，读取失败时保留默认字体。
 */
class PingfangBoldRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    init {
        // Only the text typeface changes; the button drawable from the style stays. A null result
        // leaves the default font.
        TypefaceCache.getTypeface("PingFangBold.ttf", context)?.let { typeface = it }
    }
}
