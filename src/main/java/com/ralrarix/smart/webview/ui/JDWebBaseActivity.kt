/*
 * Base web activity. It puts the routed web fragment in its container and passes back presses,
 * activity results and event-bus events on to it. On finish it sets a fixed result code unless the
 * intent turns that off. Subclasses reach the fragment through webFragment after calling
 * super.onCreate.
 */
package com.ralrarix.smart.webview.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralrarix.smart.base.container.activity.BaseActivity
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.webview.R
import com.weltetia.amon.router.JDRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class JDWebBaseActivity : BaseActivity() {
    /**
     * Lazy, so the router is asked at most once and the same fragment serves onCreate, events,
     * back and results. A fragment restored under the "webView" tag is reused.
     */
    val webFragment by lazy {
        (supportFragmentManager.findFragmentByTag("webView") as? JDWebBaseFragment)
            ?: JDRouter.getService(Fragment::class.java, "/common/WebViewFragment") as JDWebBaseFragment
    }

    /**
     * 为1时，表示结束时需要调用 setResult(10002)
     */
    var needResetActivityResult: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_base_activity)
        // The fragment is added only when none is tagged "webView". A fragment restored after
        // recreation is therefore not added a second time, and webFragment picks up that restored
        // one instead.
        if (supportFragmentManager.findFragmentByTag("webView") == null) {
            supportFragmentManager.beginTransaction().apply {
                webFragment.apply {
                    // The fragment gets all intent extras, such as url and needLoginState, as its
                    // arguments.
                    arguments = this@JDWebBaseActivity.intent.extras
                    add(R.id.webView_container, this, "webView")
                }
            }.commitAllowingStateLoss()
        }
        // A missing "isBuyer" extra keeps the value at 1, so the result is still set. Any other
        // number skips it.
        needResetActivityResult = intent.getIntExtra("isBuyer", 1)
    }

    override fun finish() {
        if (needResetActivityResult == 1) {
            setResult(10002)
        }
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent<Any>) {
        // Code 1 closes the page and code 16 reloads the web content. Other codes are ignored.
        when(event.eventCode) {
            1 ->  finish()

            16 -> webFragment.webViewReload()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Back steps through the web history first and leaves the activity only when there is none
        // left.
        if (webFragment.canGoBack()) {
            webFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment.onActivityResult(requestCode, resultCode, data)
    }
}
