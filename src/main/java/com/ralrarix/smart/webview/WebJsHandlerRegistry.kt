/*
 * Records the handler and web-manager classes in WebJsConfig and creates the handler once, on the
 * first getJsHandler call, so register must run before that call.
 */
package com.ralrarix.smart.webview

import com.ralrarix.smart.webview.js.IWebManager
import com.ralrarix.smart.webview.js.JsHandler

/**
 *功能描述： 处理支持的Js Handler
 */
object WebJsHandlerRegistry {

    /**
     * After the first access, later register calls no longer change the returned handler;
     * newInstance requires a public no-argument constructor.
     */
    private val handler: JsHandler by lazy {
        WebJsConfig.jsHandlerCls.newInstance() as JsHandler
    }

    fun register(jsHandlerClss: Class<out JsHandler>, webManagerClss: Class<out IWebManager>) {
        WebJsConfig.jsHandlerCls = jsHandlerClss
        WebJsConfig.webManagerCls = webManagerClss
    }

    fun getJsHandler(): JsHandler {
        return handler
    }

}
