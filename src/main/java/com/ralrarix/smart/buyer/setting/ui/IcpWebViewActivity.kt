/*
 * Displays a fixed public web page in a bare WebView activity. onCreate configures the WebView
 * settings, back button and title, then installs an instrumented WebViewClient and loads the page
 * after a 500 ms delay. The client and onCreate share the isFirstLoad flag, which lets the first
 * navigation through unconditionally. A loading toast appears whenever the window gains focus.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebSettings
import android.webkit.WebView
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.buyer.setting.R

/**
 * desc:ICP备案信息页
 */
class IcpWebViewActivity : Activity() {
    /** 是否是第一次加载*/
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buyer_setting_icp_webview)
        
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // LOAD_NO_CACHE makes every load go to the network, so the page always reflects
            // current content.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setAppCachePath(applicationContext.cacheDir.absolutePath)
            allowFileAccess = true
            setAppCacheEnabled(true)
            loadWithOverviewMode = true
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.buyer_setting_about_app_icp_title)

        // 通过 Shooter 插桩设置 WebViewClient
        ShooterWebviewInstrumentation.setWebViewClient(webView, object : ShooterWebViewClient() {
            // On the first call the flag is cleared and the URL is loaded into this same view,
            // returning true. After that, a URL is only taken over when the hit test shows a real
            // tap (type not UNKNOWN_TYPE). Otherwise the method returns false and the WebView
            // handles the navigation itself. The !! throws if the view is null.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val hitTestResult: WebView.HitTestResult = view!!.hitTestResult
                val hasClickEvent = hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE
                return if (isFirstLoad || hasClickEvent) {
                    if (isFirstLoad) isFirstLoad = false
                    url?.let { view.loadUrl(it) }
                    true
                } else {
                    false
                }
            }
        })
        // The no-argument Handler binds to the main looper here, so the delayed load runs on the
        // UI thread about 500 ms after onCreate.
        Handler().postDelayed({ webView.loadUrl("https://beian.miit.gov.cn") }, 500)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fires on every focus gain, including on return from a dialog or another app, so the
        // toast can repeat.
        if (hasFocus) {
            ToastUtils.showToast(this, getString(R.string.loading))
        }
    }
}
