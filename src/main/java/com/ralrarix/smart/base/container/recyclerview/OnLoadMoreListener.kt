/*
 * A scroll listener that calls onLoading when the user scrolls the last item completely into view,
 * for example to load the next page. onScrollStateChanged records whether a drag or fling is in
 * progress. onScrolled reads the item count and the last completely visible position from a Grid
 * or Linear layout manager before making the check.
 */
package com.ralrarix.smart.base.container.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class OnLoadMoreListener : RecyclerView.OnScrollListener() {
    private var isScolled = false
    private var lastItem = 0
    private var countItem = 0
    private var layoutManager: RecyclerView.LayoutManager? = null

    // 拖动或惯性滑动时记为正在滚动
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScolled = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.layoutManager is GridLayoutManager) {
            layoutManager = recyclerView.layoutManager
            countItem = layoutManager!!.itemCount
            lastItem = (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        } else if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager
            countItem = layoutManager!!.itemCount
            lastItem = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }
        // With 20 items, onLoading fires during a scroll whenever position 19 is completely
        // visible, so it can fire on several onScrolled calls in a row.
        if (isScolled && countItem != lastItem && lastItem == countItem - 1) {
            onLoading(countItem, lastItem)
        }
    }

    abstract fun onLoading(countItem: Int, lastItem: Int)

}
