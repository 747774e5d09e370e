package com.ralrarix.smart.search.ui.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A drop-down choice (the search type: goods or shops) whose entries come from the layout's
 * android:entries. The listener hears only the user's picks: not the first entry the spinner
 * selects on its own when it is laid out, nor a pick of the entry already shown.
 */
class NiceSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG) {

    fun setOnSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedListener?) {
        if (listener == null) {
            onItemSelectedListener = null
            return
        }
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            private var shown = selectedItemPosition

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == shown) return
                shown = position
                listener.onItemSelected(this@NiceSpinner, view ?: this@NiceSpinner, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
