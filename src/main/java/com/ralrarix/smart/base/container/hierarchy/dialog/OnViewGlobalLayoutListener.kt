package com.ralrarix.smart.base.container.hierarchy.dialog

import android.view.View
import android.view.ViewTreeObserver

/**
 * Caps the height of a view at maxHeight once it has been laid out; a shorter view keeps its own
 * height. The listener removes itself after the first layout, so the cap is applied once.
 */
class OnViewGlobalLayoutListener(
    private val view: View,
    private val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (view.height > maxHeight) {
            view.layoutParams.height = maxHeight
            view.requestLayout()
        }
    }
}
