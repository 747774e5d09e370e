/*
 * Base for centred dialogs that fixes the order of subclass hooks. onCreate runs initParams and
 * may report a page view; onCreateView styles the window and gets the content view; onViewCreated
 * calls initContentView. onResume sizes the window, and dismissal calls onDialogDismiss first.
 */
package com.ralrarix.smart.base.container.dialogfragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.statistics.StatisticsTracker

/**
 * description:居中弹出的Dialog基类,外部点击默认不可取消
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initParams runs before initPageMark, so the page mark can use parameters already read
        // from the arguments or saved state.
        initParams(savedInstanceState)
        // A null page mark skips the page-view event.
        initPageMark()?.let {
            // A null id or name is reported as "", while the page parameter is passed through as
            // it is.
            StatisticsTracker.trackPageView(it.first ?: "", it.second ?: "", pageParam = it.third)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog exists before the view is inflated, so its window can be styled here.
        initWindow()
        return getContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once the view exists, so subclasses can look up and bind their child views here.
        initContentView()
    }

    /**
     * 是否能点击外部取消
     */
    open fun touchCancelable(): Boolean {
        return false
    }

    /**
     * 弹窗高度，默认包裹内容
     */
    open fun dialogHeight(): Int {
        // By default the window wraps its content; subclasses return a pixel height to fix it.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getWindowAnimationStyle(): Int {
        // Subclasses override this to use a different enter and exit animation.
        return R.style.base_widget_common_dialog_window_anim
    }

    /**
     * 初始化上报埋点信息
     * @return Triple<pageid, pagename, 页面参数>，null不上报
     */
    open fun initPageMark(): Triple<String?, String?, String?>? {
        return null
    }

    /**
     * 关闭dialog 的回调
     */
    open fun onDialogDismiss() {}

    open fun initWindow() {
        // The default false makes the dialog ignore both the back key and outside touches.
        isCancelable = touchCancelable()
        // A transparent window background lets the content layout's own background and shape be
        // what shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(getWindowAnimationStyle())
        //隐藏导航栏
        val window = dialog?.window
        val attr = window?.attributes
        // Applied through the window attributes, these flags keep the navigation bar hidden while
        // the dialog is up.
        attr?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.attributes = attr
        //添加点击空白处收起键盘的事件
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                dialog?.currentFocus?.windowToken, 0
            )
            // The touch still reaches its target after the keyboard is hidden.
            return@setOnTouchListener false
        }
    }

    /**
     * Reapplied on every resume: full width, dialogHeight() high.
     */
    override fun onResume() {
        super.onResume()
        // Width always fills the screen, whatever dialogHeight() returns.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The subclass callback runs before DialogFragment handles the dismissal itself.
        onDialogDismiss()
        super.onDismiss(dialog)
    }

    abstract fun initParams(savedInstanceState: Bundle?)

    abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initContentView()
}
