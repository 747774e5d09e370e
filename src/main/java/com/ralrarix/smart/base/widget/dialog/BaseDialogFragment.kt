/*
 * Sets up the dialog window: transparent background, a custom animation, hidden navigation and a
 * touch listener that hides the soft keyboard. The subclass supplies the view. onCreateView
 * configures the window first and only then calls createContentView, so these settings are already
 * applied when the content view is returned. Subclasses change dismissal through
 * isCancelableByDefault and cleanup through clearCache, which onDestroyView runs after the
 * framework teardown.
 */
package com.ralrarix.smart.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.ralrarix.smart.base.widget.R
import java.util.HashMap

abstract class BaseDialogFragment : DialogFragment() {

    private var cacheMap: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        configureWindow()

        return createContentView()
    }

    private fun configureWindow() {
        // The hook's result is applied on each view creation, and with the default false, back
        // presses and outside touches do not dismiss the dialog.
        isCancelable = isCancelableByDefault()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.base_widget_common_dialog_window_anim)
        val uiOptions: Int =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        // The attributes are read, changed and written back, because the new flags only reach the
        // window through this assignment.
        val params = dialog?.window?.attributes
        params?.systemUiVisibility = uiOptions
        dialog?.window?.attributes = params

        // Hide the soft keyboard whenever the dialog window is touched
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val imm: InputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
                // Returning false leaves the event unconsumed, so normal touch handling still
                // receives it.
                return false
            }
        })
    }

    abstract fun createContentView(): View

    open fun isCancelableByDefault() = false

    open fun clearCache() {
        cacheMap?.clear()
    }

    /**
     * clearCache is open, so a subclass override runs here in place of the base one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
