package jd.cdyjy.market.cms.widget

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jd.cdyjy.market.cms.entity.BgAttr

/** Takes the view out of its parent, if it has one. */
fun View.removeSelfFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** A rectangle filled with [color], corners rounded by the four radii in px. */
fun createRoundedDrawable(color: Int, topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(),
            topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(),
            bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }

/**
 * Text style of a CMS title: colour, size (design units, halved to sp) and weight ("bold"), each
 * falling back to the given default.
 */
fun TextView.decorate(fontColor: String?, defaultColor: Int, fontSize: String?, defaultSize: Float, fontWeight: String?) {
    setTextColor(parseColor(fontColor, defaultColor))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize?.toFloatOrNull()?.let { it / 2f } ?: defaultSize)
    typeface = if (fontWeight == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/** How the floor's background image fills the floor: "stretch" fills, "contain" fits, else crops. */
fun ImageView.decorate(bgAttr: BgAttr?) {
    scaleType = when (bgAttr?.backgroundFill) {
        "stretch" -> ImageView.ScaleType.FIT_XY
        "contain" -> ImageView.ScaleType.FIT_CENTER
        else -> ImageView.ScaleType.CENTER_CROP
    }
}
