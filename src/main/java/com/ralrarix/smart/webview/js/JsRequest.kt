/*
 * Holds one page request, made of a fragment, type, params and callback, and forwards it to the
 * JsHandler that WebJsHandlerRegistry returns. If none is registered, both dispatch methods do
 * nothing and the callback is never called.
 */
package com.ralrarix.smart.webview.js

import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.webview.WebJsHandlerRegistry
import com.ralrarix.smart.webview.ui.JDWebBaseFragment
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import org.json.JSONObject

class JsRequest(private var mFragment: JDWebBaseFragment, private val mType: String, private val params: JSONObject?, val callBack: JDWebPresenter.JSCallBack) {
    fun dispatch() {
        LogUtils.log("router url $mType,param:$params")
        WebJsHandlerRegistry.getJsHandler()?.routeUrl(mFragment, mType, params, callBack)
    }
    fun dispatchWithFragment() {
        //使用fragment
        WebJsHandlerRegistry.getJsHandler()?.requestPhotoAlbum(mFragment, callBack, params)
    }
}
