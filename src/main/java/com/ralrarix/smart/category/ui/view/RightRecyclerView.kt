/*
 * Extends RecyclerView with a public mutable downY value, and passes every touch event unchanged
 * to RecyclerView's own handling.
 */
package com.ralrarix.smart.category.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class RightRecyclerView(context: Context,attributeSet: AttributeSet): RecyclerView(context,attributeSet) {

    var downY :Float = 0f

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return super.onTouchEvent(e)
    }
}
