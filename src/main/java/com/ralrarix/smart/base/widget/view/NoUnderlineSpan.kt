/*
 * Span that draws its text without an underline, because updateDrawState clears the paint's
 * underline flag instead of setting it.
 */
package com.ralrarix.smart.base.widget.view

import android.text.TextPaint
import android.text.style.UnderlineSpan

// UnderlineSpan删除下划线
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
