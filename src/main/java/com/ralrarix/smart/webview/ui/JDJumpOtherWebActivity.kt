/*
 * Web activity that opens some link clicks in a separate titled web page instead of loading them
 * in place. It reuses the base activity's fragment and only adds a client listener that checks
 * each URL.
 */
package com.ralrarix.smart.webview.ui

import android.graphics.Bitmap
import android.os.Bundle
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener
import com.weltetia.sdk.jdwebview.utils.WebUriUtils
import com.tencent.smtt.sdk.WebView

class JDJumpOtherWebActivity : JDWebBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the base activity has already created or restored the
        // fragment this listener is attached to.
        webFragment.setWebViewClientListener(object : WebViewClientListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

            override fun onPageFinished(view: WebView?, url: String?) {}

            // When openNewPageCheck accepts the URL, it is routed to the titled page with
            // needLoginState "1", and true is returned so this WebView does not load it. When the
            // check fails, false lets this WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //用于判断是否需要打开其他webview
                return if (WebUriUtils.openNewPageCheck(url)) {
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putString("needLoginState", "1")
                    JDRouter.build(
                        thisActivity,
                        "/common/JDWebBaseShowTitleActivity"
                    ).putExtras(bundle).navigation()
                    true
                } else {
                    false
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
            }
        })
    }
}
