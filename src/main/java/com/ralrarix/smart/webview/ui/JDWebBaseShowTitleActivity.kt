/*
 * Web activity with a title bar around the same routed web fragment. After adding the fragment, it
 * sets a client listener that shows the close button whenever the web history can go back. It
 * takes a first title from the "title" extra. It sends the title bar's back button through
 * onBackPressed, so that button also walks back through web history before leaving.
 */
package com.ralrarix.smart.webview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralrarix.smart.base.container.activity.BaseCommonActivity
import com.ralrarix.smart.webview.R
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener
import com.tencent.smtt.sdk.WebView

open class JDWebBaseShowTitleActivity : BaseCommonActivity<ViewDataBinding>() {

    /**
     * Looked up on first use, after the layout has been set.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    /**
     * Read lazily from the intent at first use, normally in finish. A missing extra counts as 1,
     * which makes finish set result code 10002.
     */
    val needResetActivityResult: Int by lazy {
        intent.getIntExtra("isBuyer", 1)
    }

    private val webFragment by lazy {
        supportFragmentManager.findFragmentByTag("webView") as? JDWebBaseFragment
            ?: JDRouter.getService(
                Fragment::class.java,
                "/common/WebViewFragment"
            ) as JDWebBaseFragment
    }

    override fun getLayoutResId(): Int {
        return R.layout.webview_base_activity
    }

    override fun getCusTitle(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checks isAdded rather than the tag. A fragment restored under "webView" is kept as it
        // is, and only a newly routed one gets the intent extras as arguments.
        if (!webFragment.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                webFragment.apply {
                    arguments = this@JDWebBaseShowTitleActivity.intent.extras
                    add(R.id.webView_container, this, "webView")
                }
            }.commitAllowingStateLoss()
        }
        webFragment.setWebViewClientListener(object : WebViewClientListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // Runs after each page load, so the close button follows whether there is still
            // history to go back to.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (webFragment.canGoBack()) {
                    showCloseNav()
                } else {
                    hideCloseNav()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean? {
                return null
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
            }
        })
        //获取到 title后，更新标题
        intent.apply {
            // A missing or empty title leaves the title bar unchanged.
            extras?.getString("title")?.let {
                if (it.isNotEmpty()) {
                    onTitleChange(it)
                }
            }
        }

        setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun finish() {
        if (needResetActivityResult == 1) {
            setResult(10002)
        }
        super.finish()
    }

    /**
     * Back steps through the web history first and closes the activity only when there is none
     * left.
     */
    override fun onBackPressed() {
        if (webFragment.canGoBack()) {
            webFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities the web page started are passed on to the fragment after the
        // normal handling.
        webFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 更新标题
     */
    fun onTitleChange(title: String) {
        setTitleBarView(title)
    }

    fun onTitleVisibilityChange(showTitle: Boolean) {
        tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
    }
}
