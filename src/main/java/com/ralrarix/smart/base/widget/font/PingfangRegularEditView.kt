/*
 * Open JDBaseEditText that sets its typeface from TypefaceCache; PingfangRegularBanEmojiEditView
 * extends it.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.util.AttributeSet
import com.ralrarix.smart.base.widget.font.base.JDBaseEditText

/**
 * 苹方 Regular 字体的输入框：字体文件 assets/PingFangRegular.ttf，读取失败时保留默认字体。
 */
open class PingfangRegularEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : JDBaseEditText(context, attrs, defStyleAttr) {

    init {
        // Runs before any subclass initialiser, so subclasses start with the font already set.
        TypefaceCache.getTypeface("PingFangRegular.ttf", context)?.let { typeface = it }
    }
}
