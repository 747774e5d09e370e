/*
 * Makes a grid layout manager's smooth scrolls stop with the target item centred in the
 * RecyclerView, not just brought into view. scrollToCenter records where the scroll starts and
 * where it ends, then starts the scroll. The inner scroller reads those two positions to set its
 * speed, so longer jumps move faster per pixel.
 */
package com.ralrarix.smart.category.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

//左侧分类滚动 布局
class CenterLayoutManager(
    context: Context,
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Start position of the current scroll, used only for speed. It is set by scrollToCenter and
     * becomes 0 when no previous position is given.
     */
    var lastPosition = 0
        private set

    var targetPosition = 0
        private set

    /**
     * The scroller reads lastPosition and targetPosition when it runs, so a direct call here
     * reuses whatever scrollToCenter last stored.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }


    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val MILLISECONDS_PER_INCH = 150f

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the box centre minus the view centre. For a box from 0 to 1000 and a view
            // from 800 to 900, that is 500 - 850 = -350, which shifts the view up until its centre
            // sits at 500; snapPreference is ignored.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel = 150 / item distance / densityDpi. Five items apart at 480
            // dpi gives 150 / 5 / 480 = 0.0625. The max(1, …) keeps the divisor non-zero when both
            // positions are equal.
            return MILLISECONDS_PER_INCH / Math.max(1, Math.abs(this@CenterLayoutManager.targetPosition - lastPosition)) / displayMetrics.densityDpi
        }
    }

    /**
     * Both fields must be set before smoothScrollToPosition, because the scroller reads them to
     * compute its speed.
     */
    fun scrollToCenter(recyclerView: RecyclerView, state: RecyclerView.State?, integer: Int?, position: Int) {
        if (integer == null) {
            lastPosition = 0
        } else {
            lastPosition = integer!!
        }
        targetPosition = position
        smoothScrollToPosition(recyclerView, state, position)
    }

}
