/*
 * Hides the soft keyboard, either from an activity or from a view whose window token picks the
 * window.
 */
package com.ralrarix.smart.base.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // The decor view is used when nothing has focus.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A missing service does nothing.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
