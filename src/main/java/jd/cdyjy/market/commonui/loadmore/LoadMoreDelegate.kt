/*
 * Triggers paging in a RecyclerView by calling loadMore on an observable when a downward scroll
 * brings the last visible item within a threshold of the list's end. LoadMoreDelegate wraps one
 * EndlessScrollListener: attachTo registers it on a list and setThreshold forwards to it. Every
 * scroll event checks isLoading first. The observable should therefore report true while a request
 * is pending, or loadMore fires again on each further scroll.
 */
package jd.cdyjy.market.commonui.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreDelegate(loadMoreObservable: LoadMoreObservable) {
    private val scrollListener: EndlessScrollListener

    init {
        this.scrollListener = EndlessScrollListener(loadMoreObservable)
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setThreshold(threshold: Int) {
        scrollListener.setThreshold(threshold)
    }

    interface LoadMoreObservable {
        fun loadMore()

        fun isLoading(): Boolean
    }

    class EndlessScrollListener(private val observable: LoadMoreObservable) : RecyclerView.OnScrollListener() {
        /**
         * Default of 6 items from the end.
         */
        private var threshold = 6

        fun setThreshold(threshold: Int) {
            this.threshold = threshold
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Upward scrolls are ignored. A dy of 0 still runs the check.
            if (dy < 0) {
                return
            }
            if (!observable.isLoading()) {
                val layoutManager = recyclerView.layoutManager
                var lastVisibleItemPosition: Int
                // A layout manager must already be set on the list, or this throws.
                val totalItemCount = layoutManager!!.itemCount
                if (layoutManager is GridLayoutManager) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // The value is -1 when no item is fully visible, for example when a single
                    // item is taller than the list. In that case a partly visible item is used
                    // instead.
                    if (lastVisibleItemPosition == -1) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    }
                } else if (layoutManager is LinearLayoutManager) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastVisibleItemPosition == -1) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    }
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val lastVisibleItemPositions = layoutManager
                        .findLastCompletelyVisibleItemPositions(null)
                    // This takes the furthest fully visible position across all spans.
                    lastVisibleItemPosition = maxOfArray(lastVisibleItemPositions)
                } else {
                    // Other layout managers count as position 0, which triggers only when the list
                    // has threshold + 1 items or fewer.
                    lastVisibleItemPosition = 0
                }
                // Example: with 20 items and threshold 6, loading starts once position 13 or later
                // is visible. At least two children must be laid out first.
                if (layoutManager.childCount > 1 && lastVisibleItemPosition >= totalItemCount - threshold - 1) {
                    observable.loadMore()
                }
            }
        }
    }

    companion object {

        // Largest of the given positions, 0 when there are none
        private fun maxOfArray(positions: IntArray?): Int {
            var max = 0
            if (positions == null || positions.isEmpty()) {
                return max
            }
            // Starting from the first element rather than 0 lets an array of all -1 values return
            // -1.
            max = positions[0]
            for (position in positions) {
                max = Math.max(max, position)
            }
            return max
        }
    }
}
