/*
 * Applies a text appearance style to a TextView. On API 23 and later the platform's
 * setTextAppearance does the work; on older versions the text size, style, color and font family
 * are read from the style and set one by one. Line spacing from the same style is applied
 * afterwards on both paths.
 */
package jd.cdyjy.market.commonui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import jd.cdyjy.market.utils.android.UnitConverter

/**
 * Description: 设置TextView样式
 */
object TextAppearanceUtils {

    /**
     * 用于实现 [TextView.setTextAppearance] 方法的功能（此方法有兼容性问题）。
     */
    fun applyTextAppearance(context: Context, view: TextView, attrResId: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.setTextAppearance(attrResId)
        } else {
            val androidAttrIdTextColor = Resources.getSystem().getIdentifier("textColor", "attr", "android")
            // Values in the returned TypedArray are indexed by their position in this array (0
            // size, 1 style, 2 color, 3 font family), and the reads below depend on that order.
            val textAppearanceAttrs = context.obtainStyledAttributes(
                attrResId,
                intArrayOf(
                    Resources.getSystem().getIdentifier("textSize", "attr", "android"),
                    Resources.getSystem().getIdentifier("textStyle", "attr", "android"),
                    androidAttrIdTextColor,
                    Resources.getSystem().getIdentifier("fontFamily", "attr", "android")
                )
            )

            val textStyle = textAppearanceAttrs.getInt(1, Typeface.NORMAL)
            val textSize = UnitConverter.dimensionPx(context, textAppearanceAttrs.getDimension(0, 13f))
            val textColor = textAppearanceAttrs.getColor(2, -0x1000000)
            val fontFamily = textAppearanceAttrs.getString(3)

            // The default typeface for the style is set first and replaced only when a font family
            // name is present, so the bold or italic style still applies without one.
            view.typeface = Typeface.defaultFromStyle(textStyle)
            if (fontFamily != null)
                view.typeface = Typeface.create(fontFamily, textStyle)

            view.textSize = textSize
            view.setTextColor(textColor)
            textAppearanceAttrs.recycle()
        }

        applyLineSpacing(context, view, attrResId)
    }

    // 行间距
    private fun applyLineSpacing(context: Context, view: TextView, attrResId: Int) {
        val androidAttrIdLineSpacingMultiplier = Resources.getSystem().getIdentifier("lineSpacingMultiplier", "attr", "android")
        val typedArray = context.obtainStyledAttributes(attrResId, intArrayOf(androidAttrIdLineSpacingMultiplier))
        val lineSpacingMultiplier = typedArray.getFloat(0, 1f)
        // Passing an extra of 0 replaces any extra spacing the view had; a multiplier of 0 is
        // skipped, which leaves the view's current spacing untouched.
        if (lineSpacingMultiplier != 0f)
            view.setLineSpacing(0f, lineSpacingMultiplier)
        typedArray.recycle()
    }
}
