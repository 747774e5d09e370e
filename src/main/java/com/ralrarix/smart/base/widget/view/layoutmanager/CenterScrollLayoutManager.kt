/*
 * Gives a single-column list layout whose smooth scrolls leave the requested item centred,
 * spending less time per pixel the farther the jump. smoothScrollToPosition creates the inner
 * scroller, sets its target, then either jumps or animates, and the scroller's overrides compute
 * the final offset and speed.
 */
package com.ralrarix.smart.base.widget.view.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterScrollLayoutManager constructor(
    private var targetPosition: Int,
    val currentPosition: Int
): GridLayoutManager(null, 1) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        CenterSmoothScroller(recyclerView.context).run {
            // Inside run this assigns the scroller's own target position, which
            // calculateSpeedPerPixel later reads back.
            targetPosition = position
            this
        }.let {
            // An unchanged position jumps instead, so the speed formula never divides by a zero
            // distance.
            if (currentPosition == position) {
                // 使用scrollToPosition即可，也可以屏蔽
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
            // Box 0..1000 and view 600..800 give 500 - 700 = -200, moving the view 200 px back so
            // both centres meet; snapPreference is ignored.
            val containerCenter = boxStart + (boxEnd - boxStart) / 2
            val targetCenter = viewStart + (viewEnd - viewStart) / 2
            return containerCenter - targetCenter
        }

        /**
         * 计算滚动时的速度，速度因子越大越慢
         * [speedFactor] = displayMetrics.densityDpi * v * |Δ|
         * 其中[speedFactor]为速度系数，随机应变
         * 其中Δ为目标位置与当前位置的差值
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Distance 5 at 480 dpi gives 150 / 5 / 480 = 0.0625 ms per pixel.
            return speedFactor / abs(targetPosition - currentPosition) / displayMetrics.densityDpi
        }
    }
}
