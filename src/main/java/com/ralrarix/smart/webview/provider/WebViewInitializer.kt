/*
 * Prepares the web SDK at app startup through androidx App Startup, which calls create with a
 * context. The SDK is given the Application when the context is one. Then, unless
 * WebInitUtil.filterBrandForcesSysWebView() returns true, the SDK's own web environment is set up
 * and a first-WebView listener is registered.
 */
package com.ralrarix.smart.webview.provider

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.weltetia.sdk.jdwebview.JDWebSDK
import com.weltetia.sdk.jdwebview.utils.WebInitUtil

class WebViewInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        initWebEnvironment(context)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    open fun initWebEnvironment(context: Context)  {
        if (context is Application) {
            JDWebSDK.getInstance().setApplication(context)
        }
        if (WebInitUtil.filterBrandForcesSysWebView()) {
            //不走App内核
        } else {
            //走APP内核
            WebInitUtil.initWebEnvironment(context as Application)
            WebInitUtil.registerFirstCreateWebViewListener(
                object : WebInitUtil.FirstCreateWebViewListener {
                    override fun onFirstWebViewCreated(sysWebView: Boolean) {
                        //don't handle any logic
                    }
                })
        }
    }

}
