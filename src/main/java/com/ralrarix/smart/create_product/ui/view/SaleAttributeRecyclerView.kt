/*
 * A RecyclerView that calls commitInput on its adapter at the start of each touch gesture, when
 * that adapter is an AddAttributeAdapter, before normal touch handling runs.
 */
package com.ralrarix.smart.create_product.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.adapter.AddAttributeAdapter

class SaleAttributeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {


    override fun onTouchEvent(e: MotionEvent): Boolean {
            when(e.actionMasked) {
                // Only the first finger down triggers the call, so it runs once per gesture rather
                // than on every move event.
                MotionEvent.ACTION_DOWN -> {
                    this.adapter?.let {
                        if (it is AddAttributeAdapter) {
                            it.commitInput(this)
                        }
                    }
                }
            }
        // Always passes the event on, so scrolling behaves as usual.
        return super.onTouchEvent(e)
    }


}
