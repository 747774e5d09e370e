/*
 * Shows a dialog fragment docked to the right edge of the screen, which by default cannot be
 * cancelled by touching outside or pressing back. onCreateView first styles the dialog window and
 * then asks the subclass for its content view. onResume applies the width from dialogWidth() at
 * full screen height. onDismiss runs the onDialogDismiss hook before the default dismissal.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.DialogFragment

import com.ralrarix.smart.base.container.R

/**
 * description:右边弹出的Dialog,外部点击不可取消
 */
abstract class BaseRightDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is styled before the content is inflated, because the DialogFragment has
        // already created its dialog by the time onCreateView runs.
        initWindow()
        return initContentView(inflater)
    }

    /**
     * 是否能点击外部取消
     */
    open fun touchCancelable(): Boolean {
        return false
    }

    /**
     * 关闭dialog 的回调
     */
    open fun onDialogDismiss() {}

    private fun initWindow() {
        // Setting isCancelable blocks both outside taps and the back key unless a subclass
        // overrides touchCancelable to return true.
        isCancelable = touchCancelable()
        // A transparent background removes the default dialog frame, so only the content view's
        // own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.base_widget_common_right_dialog_window_anim)
        //隐藏导航栏
        val window = dialog?.window
        val attr = window?.attributes
        // Immersive mode with a hidden navigation bar is set on the window attributes, which must
        // be assigned back for the change to apply.
        attr?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.attributes = attr
        dialog?.window?.setGravity(Gravity.RIGHT)
        //添加点击空白处收起键盘的事件
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                dialog?.currentFocus?.windowToken, 0
            )
            // Returning false leaves the touch unconsumed, so the usual touch handling still runs
            // after the keyboard is hidden.
            return@setOnTouchListener false
        }
    }

    abstract fun initContentView(inflater: LayoutInflater): View
    abstract fun dialogWidth(): Int
    /**
     * This runs on every resume, after the dialog is shown, so the subclass width is applied again
     * each time.
     */
    override fun onResume() {
        super.onResume()
        //此处修改dialog宽度
        dialog?.window?.setLayout(
            dialogWidth(), WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The hook runs before super, while the fragment is still attached.
        onDialogDismiss()
        super.onDismiss(dialog)
    }
}
