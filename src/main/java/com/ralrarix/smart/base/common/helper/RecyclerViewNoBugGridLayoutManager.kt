package com.ralrarix.smart.base.common.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A GridLayoutManager that survives RecyclerView's "Inconsistency detected" IndexOutOfBounds, which
 * a list whose data is replaced (cleared and filled again) while a layout pass runs can raise: the
 * pass is dropped and the next one lays the new data out.
 */
class RecyclerViewNoBugGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
