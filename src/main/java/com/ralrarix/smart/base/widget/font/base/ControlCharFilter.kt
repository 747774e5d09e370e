/*
 * Android InputFilter that checks every char in start..end; if all pass it returns null, so the
 * framework keeps the typed text, and otherwise it drops the whole inserted chunk.
 */
package com.ralrarix.smart.base.widget.font.base

import android.text.InputFilter
import android.text.Spanned

// Rejects input containing surrogate or other-symbol characters (e.g. emoji)
internal object ControlCharFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (Character.getType(source[i]).toByte() == Character.SURROGATE ||
                Character.getType(source[i]).toByte() == Character.OTHER_SYMBOL
            ) {
                // An empty result discards all of source, not only the matching char.
                return ""
            }
        }
        return null
    }
}
