/*
 * TextView whose typeface is loaded by name from TypefaceCache in the constructor.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 苹方 Medium 字体的TextView：字体文件 assets/PingFangMedium.ttf，读取失败时保留默认字体。
 */
class PingfangMediumTextview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Any typeface the layout set is replaced here, unless the lookup returns null.
        TypefaceCache.getTypeface("PingFangMedium.ttf", context)?.let { typeface = it }
    }
}
