/*
 * Base for dialogs that slide up from the bottom. onCreateView styles the dialog window, then asks
 * the subclass for its content. onResume sizes the window to full width and dialogHeight().
 * Dismissal calls onDialogDismiss before DialogFragment's own handling.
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
 * description:底部弹出的Dialog,外部点击默认不可取消
 */
abstract class BaseBottomDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds its dialog before onCreateView, so the window can be styled before
        // the content is inflated.
        initWindow()
        return initContentView(inflater)
    }

    /**
     * 是否能点击外部取消
     */
    open fun touchCancelable(): Boolean {
        // With the default false, neither the back key nor an outside touch closes the dialog.
        return false
    }

    /**
     * 关闭dialog 的回调
     */
    open fun onDialogDismiss() {}

    open fun initPageMark(): Triple<String?, String?, String?>? = null

    private fun initWindow() {
        // setCancelable on DialogFragment controls both the back key and outside touches.
        isCancelable = touchCancelable()
        // Removes the window's default background, so only the content view's drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.base_widget_common_dialog_window_anim)
        //隐藏导航栏
        val window = dialog?.window
        val attr = window?.attributes
        // These flags on the window's layout params keep the navigation bar hidden while the
        // dialog shows.
        attr?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.attributes = attr
        // Bottom gravity combined with the full-width layout from onResume anchors the sheet to
        // the screen's bottom edge.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        //添加点击空白处收起键盘的事件
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                dialog?.currentFocus?.windowToken, 0
            )
            // Returning false leaves the touch unconsumed, so views inside still receive it.
            return@setOnTouchListener false
        }
    }

    abstract fun initContentView(inflater: LayoutInflater): View

    /**
     * 弹窗高度（像素）
     */
    abstract fun dialogHeight(): Int

    /**
     * Reapplied on every resume: full width, dialogHeight() high, at the bottom of the screen.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The subclass hook runs before DialogFragment's own dismiss handling.
        onDialogDismiss()
        super.onDismiss(dialog)
    }
}
