/*
 * Base activity whose onCreate locks the screen to portrait, lays content out under a colored or
 * transparent status bar, can register with EventBusUtils and can report a page view, while
 * onResume can force a mobile-config update. A press outside a focused EditText hides the keyboard
 * and clears its focus. Orientation changes go through IChangeScreen with the class's own codes,
 * and onConfigurationChanged then shows or hides the status bar and resets the content's top
 * padding. Subclasses steer all of this through the open hooks.
 */
package com.ralrarix.smart.base.container.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.KeyboardUtils
import com.ralrarix.smart.base.container.ContainerConfig
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.base.container.listener.IChangeScreen
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.weltetia.sdk.lib.compact.CompactBaseActivity

import me.jessyan.autosize.utils.ScreenUtils

abstract class BaseActivity : CompactBaseActivity(), IChangeScreen {

    /**
     * These are the class's own orientation codes for switchScreen, and 1 also equals
     * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so onCreate can assign it to requestedOrientation
     * directly.
     */
    private val SWITCH_SCREEN_ORIENTATION_PORTRAIT = 1// portrait
    private val SWITCH_SCREEN_ORIENTATION_LANDSCAPE = 2// landscape

    /** The page's id for the page-view reports; the screens name their own. */
    open fun initJdPageMark(): String? = null

    /**
     * Both onCreate and onDestroy read this, so an override must return the same value for the
     * whole life of the activity, or register and unregister won't pair.
     */
    open fun isRegisterEventBus(): Boolean {
        return false
    }
    open fun statusBarColor(): Int {
        return Color.WHITE
    }
    /**
     * When this is true, the status bar gets statusBarColor and the content is padded by the bar's
     * height. When it is false, the bar is transparent and the content draws beneath it.
     */
    open fun needStatusBarHeight(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated from saved state, so it sends
        // the user to the splash screen. The finish call only schedules closing, so the setup
        // below still runs.
        if (savedInstanceState != null) {
            ContainerConfig.manager.goSplash(this)
            finish()
        }
        super.onCreate(savedInstanceState)
        requestedOrientation = SWITCH_SCREEN_ORIENTATION_PORTRAIT
        immersionStatusBar()
        if (isRegisterEventBus()) EventBusUtils.register(this)
        // The Triple is read as (first, second, pageParam) for trackPageView, and a null from the
        // default hook skips the report.
        val pageName = initPageMark()
        if (pageName != null) {
            StatisticsTracker.trackPageView(pageName.first, pageName.second, pageParam = pageName.third)
        }
        LogUtils.log(this.javaClass.name + "    onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) EventBusUtils.unregister(this)
        LogUtils.log(this.javaClass.name + "    onDestroy:")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log(this.javaClass.name + "    onPause:")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(this.javaClass.name + "    onResume:")
        // Force a config refresh while encryption failures stay below the retry limit
        if (NetworkProvider.encryptFailedThresholdTimes < NetworkProvider.MAX_RETRY_TIMES) {
            JDMobileConfig.getInstance().forceCheckUpdate()
        }
    }

    private fun immersionStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (isOPPO()) {

                setOPPOStatusBarTextColor()

            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.statusBarColor = if (needStatusBarHeight()) statusBarColor() else Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // On API 23 and up, this assignment replaces the flags set above, including the OPPO ones,
        // keeping the fullscreen layout and asking for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Because the layout is fullscreen, the content starts at y 0, and padding the content
        // frame by the bar height keeps it below the bar.
        if (needStatusBarHeight() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mContentView = window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            mContentView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        }
    }

    private fun setOPPOStatusBarTextColor() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 0x10 is the OPPO-specific status bar text flag
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or 0x00000010
    }

    private fun isOPPO(): Boolean {
        return "OPPO".equals(Build.MANUFACTURER, ignoreCase = true)
    }
    var currentEditText: EditText? = null
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a press is inspected here, and after that check it goes through normal dispatch.
        // Every other event goes straight to the window, and then to onTouchEvent if the window
        // leaves it unhandled.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                KeyboardUtils.hideKeyboard(this)

                currentEditText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Checks the touch against the EditText's window bounds, with strict edges. For example, a
     * view at (100, 200) sized 300 by 80 returns false for a touch at (150, 250) and true for a
     * touch at (50, 250) or exactly on x 100. A null or non-EditText view returns false, and an
     * EditText is also recorded as currentEditText.
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            currentEditText = v
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                && (event.y > top && event.y < bottom))
        }
        return false
    }

    open fun initPageMark(): Triple<String,String,String>?{
        return null
    }

    /**
     * Portrait shows the status bar and pads content by its height if the page needs it. Any other orientation goes
     * fullscreen with no top padding.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.log(this.javaClass.name + "    onConfigurationChanged")
        // After switchScreen(2), requestedOrientation holds the platform landscape value, so only
        // portrait (1) reaches this branch.
        if (requestedOrientation == SWITCH_SCREEN_ORIENTATION_PORTRAIT) {
            showStatusBar(true)
            setStatusBarHeight(if (needStatusBarHeight()) ScreenUtils.getStatusBarHeight() else 0)
        } else {
            showStatusBar(false)
            setStatusBarHeight(0)
        }
    }

    /**
     * Maps codes 2 and 1 to the platform landscape and portrait values and assigns them only when
     * they differ from the current request. Any other code is ignored.
     */
    override fun switchScreen(screenType: Int) {
        if (screenType == SWITCH_SCREEN_ORIENTATION_LANDSCAPE) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else if (screenType == SWITCH_SCREEN_ORIENTATION_PORTRAIT) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun setStatusBarColor(color: Int){
        window?.run {
            statusBarColor = color
        }
    }

    private fun showStatusBar(show: Boolean) {
        if (show) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun setStatusBarHeight(statusBarHeight: Int) {
        val mContentView = window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        mContentView.setPadding(0, statusBarHeight, 0, 0)
    }

    open fun isShowPageGuideTips(): Boolean {
        return false
    }
    open fun pageGuideTipsImageResource(): String{
        return ""
    }

    open fun pageGuideTipsImageLocalResource(): Int {
        return 0
    }

}
