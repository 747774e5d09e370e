/*
 * A text view built on the same pattern: a private checked flag is reported as android
 * state_checked in onCreateDrawableState, so selectors for its text color or background follow it.
 * toggle goes through setChecked, which stores the flag and calls refreshDrawableState to rebuild
 * the state.
 */
package com.ralrarix.smart.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs),
    Checkable {


    private var checked = false
    private val STATE_CHECKABLE = intArrayOf(android.R.attr.state_checked)
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add the extra space for the state attribute
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, STATE_CHECKABLE)
        }
        return drawableState
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
    }
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }
}
