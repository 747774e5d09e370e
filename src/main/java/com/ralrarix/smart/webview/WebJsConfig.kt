/*
 * Holds the handler and web-manager classes set by WebJsHandlerRegistry.register; reading either
 * before then throws UninitializedPropertyAccessException.
 */
package com.ralrarix.smart.webview

import com.ralrarix.smart.webview.js.IWebManager
import com.ralrarix.smart.webview.js.JsHandler

object WebJsConfig {


    lateinit var webManagerCls: Class<out IWebManager>

    // JS Handler 实现类，首次使用时实例化
    lateinit var jsHandlerCls: Class<out JsHandler>


}
