/*
 * Caps a RecyclerView's measured height at the android:maxHeight attribute by narrowing the height
 * spec before the normal measurement runs.
 */
package jd.cdyjy.market.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: RecyclerView 可限制最大高度
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A negative value means no cap. It is only set from XML attributes, so views created without
     * attrs stay uncapped.
     */
    private var maxHeight = -1

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
            maxHeight = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mWidthSpec = widthSpec
        var mHeightSpec = heightSpec

        val heightSize = View.MeasureSpec.getSize(heightSpec)
        if (maxHeight >= 0) {
            val heightMode = View.MeasureSpec.getMode(heightSpec)

            // 确保测量时不超过 maxHeight
            mHeightSpec = when (heightMode) {
                // 这里不可能存在 heightSize < 0 的情况
                View.MeasureSpec.EXACTLY -> View.MeasureSpec.makeMeasureSpec(minOf(heightSize, maxHeight), View.MeasureSpec.EXACTLY)

                // 让AT_MOST模式下不测量超过 maxHeight
                View.MeasureSpec.AT_MOST -> View.MeasureSpec.makeMeasureSpec(minOf(heightSize, maxHeight), View.MeasureSpec.AT_MOST)

                // An unbounded parent, such as a scrolling container, gets an AT_MOST cap, so with
                // maxHeight 300px the list grows to at most 300px. An EXACTLY 500px spec likewise
                // becomes exactly 300px.
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(mWidthSpec, mHeightSpec)
    }
}
