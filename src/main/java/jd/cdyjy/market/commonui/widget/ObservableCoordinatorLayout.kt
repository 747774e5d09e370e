/*
 * Adds a single scroll listener to a CoordinatorLayout that reports a running vertical offset from
 * nested scrolling.
 */
package jd.cdyjy.market.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Description: Coordinator 布局，自定义实现滚动监听
 */
class ObservableCoordinatorLayout : CoordinatorLayout {
    private var onScrollListener: ScrollListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var dy = 0

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Sums consumed vertical scroll and resets to 0 on any call that consumes none. For
        // example, 10 then 15 reports 10 and then 25, and a following 0 reports 0. The listener is
        // called after every nested scroll, resets included.
        dy += dyConsumed
        if (dyConsumed == 0) dy = 0
        onScrollListener?.onScroll(target, dy)
    }

    fun setOnScrollListener(onScrollListener: ScrollListener?) {
        this.onScrollListener = onScrollListener
    }

    interface ScrollListener{
        /**
         * 滚动监听
         *
         * @param target 滚动目标View
         * @param dy 累计上下滚动偏移
         */
        fun onScroll(target: View, dy : Int)
    }
}
