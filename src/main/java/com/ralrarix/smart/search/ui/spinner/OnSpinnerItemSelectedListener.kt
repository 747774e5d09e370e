package com.ralrarix.smart.search.ui.spinner

import android.view.View

/** Told when the user picks an entry of a [NiceSpinner]. */
interface OnSpinnerItemSelectedListener {
    fun onItemSelected(parent: NiceSpinner?, view: View, position: Int, id: Long)
}
