/*
 * Draws a row of small views in a LinearLayout, one per carousel page, and colours the selected
 * one differently. setIndicatorSize rebuilds the children using shapeType for size and margins, so
 * shapeType must be set before it. The currentIndex and shapeType setters repaint every child with
 * shape and colour, while the colour setters repaint only the children they affect. CarouselWidget
 * sets shape, colours, count and then index, in that order.
 */
package com.weltetia.wireless.cms.widget.carousel

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.weltetia.wireless.cdyjy.cms.widget.carousel.R
import jd.cdyjy.market.utils.android.DimenUtils

class Indicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * No range check: an index outside the children leaves every child in the normal colour.
     */
    var currentIndex: Int = 0
        set(value) {
            field = value
            val size = childCount
            for (i in 0 until size) {
                val indicatorView = getChildAt(i)
                indicatorView.background = GradientDrawable().apply {
                    setColor(if (i == currentIndex) colorCurrent else colorNormal)
                    shape = if (shapeType == CarouselWidget.TYPE_DOT) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                }
            }
        }

    /** 指示器类型 ［默认为点］ */
    var shapeType: Int = CarouselWidget.TYPE_DOT
        set(value) {
            // Only backgrounds change here; child sizes and margins keep their old shape until
            // setIndicatorSize rebuilds them.
            field = value
            val size = childCount
            for (i in 0 until size) {
                val indicatorView = getChildAt(i)
                indicatorView.background = GradientDrawable().apply {
                    setColor(if (i == currentIndex) colorCurrent else colorNormal)
                    shape = if (shapeType == CarouselWidget.TYPE_DOT) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                }
            }
        }

    /** 普通指示器颜色 */
    var colorNormal = resources.getColor(R.color.carousel_indicator_normal)
        set(value) {
            // Repaints only the children that are not at currentIndex.
            field = value
            val size = childCount
            for (i in 0 until size) {
                if (i != currentIndex) {
                    val indicatorView = getChildAt(i)
                    indicatorView.background = GradientDrawable().apply {
                        setColor(value)
                    }
                }
            }
        }
    /** 当前指示器颜色 */
    var colorCurrent = resources.getColor(R.color.carousel_indicator_checked)
        set(value) {
            // Repaints only the child at currentIndex, then stops the loop.
            field = value
            val size = childCount
            for (i in 0 until size) {
                if (i == currentIndex) {
                    val indicatorView = getChildAt(i)
                    indicatorView.background = GradientDrawable().apply {
                        setColor(value)
                    }
                    break
                }
            }
        }

    /** 设置指示器数量 */
    fun setIndicatorSize(size: Int) {
        // Old children are cleared so the count matches size; a size of 0 leaves the row empty.
        removeAllViews()
        for (i in 0 until size) {
            addView(generateIndicatorView())
        }
    }

    private fun generateIndicatorView(): View {
        val view = View(context)
        // A dot is 8x8dp with 3dp side margins, and a bar is 25x2dp with 1dp margins, so three
        // dots take 3 × (8 + 6) = 42dp.
        val layoutParams = LinearLayout.LayoutParams(
            if (shapeType == CarouselWidget.TYPE_DOT) DimenUtils.dpToPx(8f) else DimenUtils.dpToPx(25f),
            DimenUtils.dpToPx(if (shapeType == CarouselWidget.TYPE_DOT) 8f else 2f)
        )
        layoutParams.leftMargin = DimenUtils.dpToPx(if (shapeType == CarouselWidget.TYPE_DOT) 3f else 1f)
        layoutParams.rightMargin = DimenUtils.dpToPx(if (shapeType == CarouselWidget.TYPE_DOT) 3f else 1f)
        view.layoutParams = layoutParams
        // New children start in the normal colour, so the currentIndex setter must run to
        // highlight one.
        view.background = GradientDrawable().apply {
            setColor(colorNormal)
            shape = if (shapeType == CarouselWidget.TYPE_DOT) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        }
        return view
    }
}
