/*
 * Works like the centring manager, but its smooth scrolls line the target item's start edge up
 * with the RecyclerView's start edge. scrollToCenter stores the start and target positions first,
 * and the scroller uses their distance to speed up long jumps.
 */
package com.ralrarix.smart.category.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager(
    context: Context,
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    var lastPosition = 0
        private set

    var targetPosition = 0
        private set

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }


    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val MILLISECONDS_PER_INCH = 150f


        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Same speed rule as the centring scroller: 150 / distance / densityDpi ms per pixel.
            // coerceAtLeast(1) prevents division by zero when the start and target positions
            // match.
            return MILLISECONDS_PER_INCH / Math.abs(this@TopLayoutManager.targetPosition - lastPosition).coerceAtLeast(1) / displayMetrics.densityDpi
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // A view starting at 300 in a box starting at 0 gives -300, which moves the view to
            // the top. This alignment is applied even when the item is already fully visible.
            return boxStart - viewStart
        }
    }

    /**
     * Despite its name, this aligns the item to the top. The fields must be set before the scroll
     * starts because the scroller reads them.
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
