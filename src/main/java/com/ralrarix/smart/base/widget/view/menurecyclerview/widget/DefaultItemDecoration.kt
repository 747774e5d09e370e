/*
 * Reserves a right gap and a bottom gap for every item and fills both with one colour before the
 * items are drawn.
 */
package com.ralrarix.smart.base.widget.view.menurecyclerview.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between items: [width] px right of each item and [height] px below it, painted in [color].
 */
class DefaultItemDecoration(color: Int, private val width: Int, private val height: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Applies to every item, the last row and the last column too.
        outRect.set(0, 0, width, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The right strip runs down to bottom + height so the corner is filled; e.g. right 100
            // with width 2 spans x 100 to 102.
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + width).toFloat(), (child.bottom + height).toFloat(), paint)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
