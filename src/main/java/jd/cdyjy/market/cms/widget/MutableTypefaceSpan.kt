/*
 * A span whose typeface is a var, read each time the text is measured or drawn.
 */
package jd.cdyjy.market.cms.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its text in [typeface]. */
class MutableTypefaceSpan(var typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
    }

    /**
     * Measuring with the same typeface keeps the laid-out widths in line with the drawn glyphs.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
