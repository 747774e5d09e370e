/*
 * Adds blank offsets between RecyclerView items in a vertical or horizontal list. Every item
 * except the last gets a trailing gap of spaceHeight, and the first item may also get leading
 * padding. The last item gets only the leading and trailing paddings. Orientation is checked once
 * at construction, and both padding helpers write to the side that matches it.
 */
package com.ralrarix.smart.base.common.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: RecyclerView每个Item间生成可定制空白间隔(包括纵向和横向两种方向)的装饰器
 */
class BlankItemDecoration(
    private val spaceHeight: Int = 0,
    private val orientation: Int = VERTICAL_LIST,
    private val firstItemPaddingStart: Int = 0,
    private val lastItemPaddingEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    init {
        // Because of this check, orientation is always one of the two constants, so the later
        // when-branches each set exactly one side.
        if (orientation != VERTICAL_LIST && orientation != HORIZONTAL_LIST) {
            throw IllegalArgumentException("invalid orientation:$orientation")
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        // 得到view的在列表中位置
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // 最后一项不设置
        if (childAdapterPosition != itemCount - 1) {
            when (orientation) {
                VERTICAL_LIST -> {
                    outRect.bottom = spaceHeight
                }
                HORIZONTAL_LIST -> {
                    outRect.right = spaceHeight
                }
            }

            if (childAdapterPosition == 0) {
                applyStartPadding(outRect)
            }
        } else { // 最后一项
            // Applying start padding here as well means a one-item list, whose only item is both
            // first and last, still gets its leading padding.
            applyStartPadding(outRect)
            applyEndPadding(outRect)
        }
    }

    private fun applyStartPadding(rect: Rect) {
        if (firstItemPaddingStart != 0) {
            when (orientation) {
                VERTICAL_LIST -> {
                    rect.top = firstItemPaddingStart
                }
                HORIZONTAL_LIST -> {
                    rect.left = firstItemPaddingStart
                }
            }
        }
    }

    private fun applyEndPadding(rect: Rect) {
        if (lastItemPaddingEnd != 0) {
            when (orientation) {
                VERTICAL_LIST -> {
                    rect.bottom = lastItemPaddingEnd
                }
                HORIZONTAL_LIST -> {
                    rect.right = lastItemPaddingEnd
                }
            }
        }
    }

    companion object {
        const val VERTICAL_LIST = LinearLayoutManager.VERTICAL
        const val HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL
    }
}
