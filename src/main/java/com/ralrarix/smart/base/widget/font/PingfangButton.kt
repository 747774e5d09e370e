/*
 * Button that takes a typeface from TypefaceCache in its constructor.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 苹方字体的Button：字体文件 assets/PingFangRegular.ttf，读取失败时保留默认字体。
 */
class PingfangButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Overrides the font set by buttonStyle or the layout; when the lookup yields null, the
        // button keeps that font.
        TypefaceCache.getTypeface("PingFangRegular.ttf", context)?.let { typeface = it }
    }
}
