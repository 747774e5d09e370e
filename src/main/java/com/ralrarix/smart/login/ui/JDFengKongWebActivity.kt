/*
 * Hosts a web page inside the base web activity and watches its navigations for a custom callback
 * scheme. When the callback carries the wjlogin type, a status of true and a non-empty safe_token,
 * the token is returned to the caller as an OK result and the screen closes. The listener is
 * installed right after the super call in onCreate, so webFragment has to be ready by then.
 */
package com.ralrarix.smart.login.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener
import com.tencent.smtt.sdk.WebView

class JDFengKongWebActivity:JDWebBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webFragment.setWebViewClientListener(object :WebViewClientListener{
            // Intercepts the risk-check callback scheme; returns null for any other URL
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean? {
                // Only the part before '?' is logged, so query values such as safe_token never
                // reach the log.
                LogUtils.log("JDFengKongWebActivity-->${url?.substringBefore('?')}")
                var ret: Boolean? = null
                // Every URL with this prefix is marked handled, even when the type check below
                // fails and nothing else happens.
                if (url != null && url.startsWith("jdlogin.safecheck.jdmobile://communication")) {
                    ret = true
                    val uri = Uri.parse(url)
                    val query = uri.query
                    // The type is accepted in two forms: a raw query that contains the JSON
                    // fragment "typelogin_in":"wjlogin", or a plain parameter. For example,
                    // ...?typelogin_in=wjlogin&status=true&safe_token=abc passes the second test.
                    if (query?.contains("\"typelogin_in\":\"wjlogin\"") == true || "wjlogin" == uri.getQueryParameter("typelogin_in")) {
                        val status = uri.getQueryParameter("status")
                        val safe_token = uri.getQueryParameter("safe_token")
                        // Status must be exactly the string "true". A missing status, "TRUE" or an
                        // empty token shows the failure toast and leaves the page open.
                        if ("true" == status && !TextUtils.isEmpty(safe_token)) {
                            val intent = Intent()
                            intent.putExtra("loginFengKongSafeToken", safe_token)
                            needResetActivityResult = 2
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }else{
                            Toast.makeText(this@JDFengKongWebActivity, "关联帐号失败", Toast.LENGTH_SHORT).show()
                        }

                    }
                }

                return ret
            }

            // Page and error events are left empty on purpose, so this activity reacts only to the
            // callback URL.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onPageFinished(view: WebView?, url: String?) {

            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

            }


        })
    }
}
