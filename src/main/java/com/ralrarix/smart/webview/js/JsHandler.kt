/*
 * A contract for the app-side JS bridge. routeUrl handles a named request with its params and
 * callback, and requestPhotoAlbum takes a Fragment to launch the picker. getJavaInterface builds
 * an IJavaInterface for a context.
 */
package com.ralrarix.smart.webview.js

import android.content.Context
import androidx.fragment.app.Fragment
import com.ralrarix.smart.webview.ui.JDWebBaseFragment
import com.weltetia.sdk.jdwebview.javainterface.IJavaInterface
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import org.json.JSONObject

interface JsHandler {
    fun routeUrl(fragment: JDWebBaseFragment,
                 url: String,
                 params: JSONObject?,
                 jsCallBack: JDWebPresenter.JSCallBack)
    fun requestPhotoAlbum( fragment: Fragment,
                           jsCallBack: JDWebPresenter.JSCallBack,
                           params: JSONObject?)
    fun getJavaInterface(context: Context):IJavaInterface
}
