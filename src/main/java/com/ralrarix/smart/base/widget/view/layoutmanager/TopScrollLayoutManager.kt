/*
 * Gives a single-column list layout whose smooth scrolls leave the requested item aligned with the
 * list's starting edge, at a speed scaled by jump distance. smoothScrollToPosition configures the
 * inner scroller and starts it, or jumps when the position equals the constructor's
 * currentPosition.
 */
package com.ralrarix.smart.base.widget.view.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class TopScrollLayoutManager constructor(
    private var targetPosition: Int,
    val currentPosition: Int
) : GridLayoutManager(null, 1) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        CenterSmoothScroller(recyclerView.context).run {
            // Sets the scroller's own target position, not the outer field; the speed calculation
            // reads this value.
            targetPosition = position
            this
        }.let {
            if (currentPosition == position) {
                scrollToPosition(position)
            } else {
                startSmoothScroll(it)
            }
        }
    }

    inner class CenterSmoothScroller(context: Context): LinearSmoothScroller(context) {
        /** 速度因子 */
        private val speedFactor: Float = 150f
        /** 确定移动到对其方式 */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // A box starting at 0 and a view starting at 350 give -350, pulling the item's start
            // edge onto the box's; view end and snapPreference are ignored.
            return boxStart - viewStart
        }

        /**
         * 计算滚动时的速度，速度因子越大越慢
         * [speedFactor] = displayMetrics.densityDpi * v * |Δ|
         * 其中[speedFactor]为速度系数，随机应变
         * 其中Δ为目标位置与当前位置的差值
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Distance 3 at 320 dpi gives 150 / 3 / 320 ≈ 0.156 ms per pixel, so longer jumps move
            // faster per pixel.
            return speedFactor / abs(targetPosition - currentPosition) / displayMetrics.densityDpi
        }
    }
}
