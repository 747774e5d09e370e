/*
 * Adds an InputFilter that walks each inserted text code point by code point and drops those
 * isEmoji matches; the typeface comes from the superclass, whose init has already run.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

/**
 * 禁止输入表情的苹方 Regular 字体输入框：表情字符（代理对、杂项符号与装饰符号）在输入时被去掉。
 */
open class PingfangRegularBanEmojiEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : PingfangRegularEditView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it is already set when init appends it.
     */
    private val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            // Count is 2 for a surrogate pair, so both halves are kept or dropped together.
            val count = Character.charCount(codePoint)
            if (isEmoji(codePoint)) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += count
        }
        // null keeps the source as typed
        if (changed) kept else null
    }

    init {
        // Appended after any filters from XML, such as a maxLength filter, which stay in place.
        filters = filters + emojiFilter
    }

    private fun isEmoji(codePoint: Int): Boolean {
        // Every code point above U+FFFF counts, as do U+2600 to U+27BF, U+FE0F and U+200D.
        return Character.isSupplementaryCodePoint(codePoint) ||
                codePoint in 0x2600..0x27BF ||
                codePoint == 0xFE0F || codePoint == 0x200D
    }
}
