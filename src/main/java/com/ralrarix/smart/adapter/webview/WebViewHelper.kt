package com.ralrarix.smart.adapter.webview

import android.content.Context
import com.ralrarix.smart.webview.WebJsHandlerRegistry

/**
 * Hooks the app's web page handling into the web module: NativeRouteHandler answers the pages'
 * bridge calls and WebManagerImpl serves each web fragment (photos, scan, crop, login). Runs
 * from JddApplication.attachBaseContext, before any web page is built.
 */
object WebViewHelper {

    fun init(context: Context) {
        WebJsHandlerRegistry.register(NativeRouteHandler::class.java, WebManagerImpl::class.java)
    }
}
