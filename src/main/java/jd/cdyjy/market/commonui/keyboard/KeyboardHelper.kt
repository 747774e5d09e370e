/*
 * Measures the soft keyboard height with an invisible popup that is zero pixels wide and full
 * height, shown over the activity's content view, whose window is resized when the keyboard opens.
 * Call attachToActivity before show, because it sets up the popup window and registers the layout
 * listener. Each global layout pass of the popup's content takes the display height minus the
 * bottom of the popup's visible frame. It reports that value and the current orientation to the
 * listener. Calling detach drops the listener, unregisters the layout callback and dismisses the
 * popup.
 */
package jd.cdyjy.market.commonui.keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference
import jd.cdyjy.market.commonui.R

/**
 * 绑定在activity上的键盘popup
 */
class KeyboardHelper : PopupWindow(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so the popup does not keep the activity alive. Once the activity is collected,
     * calculateKeyboardHeight returns without notifying.
     */
    private lateinit var activityRef: WeakReference<Activity>
    private var contentView: View? = null
    private var listener: KeyboardHeightObserver? = null
    private var anchorView: View? = null

    fun attachToActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        contentView = View.inflate(activity, R.layout.common_ui_keyboard_helper, null)
        setContentView(contentView)
        // The resize mode together with INPUT_METHOD_NEEDED lets the keyboard shrink this popup's
        // window, which is what the measurement reads.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        anchorView = activity.findViewById<View>(android.R.id.content)


        // The zero width keeps the popup from covering the activity's views, while the full height
        // lets its visible frame follow the keyboard's top edge.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT

        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }


    fun detach() {
        listener = null
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        dismiss()
    }

    fun setListener(listener: KeyboardHeightObserver?) {
        this.listener = listener
    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        listener?.onKeyboardHeightChanged(height, orientation)
    }

    override fun onGlobalLayout() {
        contentView ?: return
        calculateKeyboardHeight()
    }

    private fun calculateKeyboardHeight() {
        val point = Point()
        val activity = activityRef.get() ?: return
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getSize(point)
        var rect = Rect()
        contentView?.getWindowVisibleDisplayFrame(rect)
        // Example: a display 2000 px tall with a visible frame bottom at 1200 reports 800. With
        // the keyboard closed the bottom matches the display height and 0 is reported.
        val keyboardHeight = point.y - rect.bottom
        notifyKeyboardHeightChanged(keyboardHeight, activity.resources.configuration.orientation)
    }

    fun show() {
        if (isShowing) {
            return
        }
        // Showing needs the anchor to be attached to a window. If it is not, the call does nothing
        // and show must be called again later.
        if (anchorView?.windowToken != null) {
            // 全透明度，不前景半透明的遮罩
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
