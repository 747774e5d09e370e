/*
 * Exposes native calls to WebView page scripts, each annotated for JavaScript access. The data
 * methods build a model, wrap it in a CallBackResponse with code "0" and an empty message, and
 * return the Gson JSON string to the script.
 */
package com.ralrarix.smart.adapter.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.webview.model.AppInfo
import com.ralrarix.smart.webview.model.CallBackResponse
import com.ralrarix.smart.webview.model.UserInfo
import com.weltetia.sdk.jdwebview.javainterface.IJavaInterface
import com.weltetia.sdk.oklog.OKLog

/**
 * 注入WebView的对象
 */
class CommonJsInterface(private val context: Context) : IJavaInterface {
    /**
     * Name this object is exposed under; page scripts reach its methods through it.
     */
    override fun getName(): String {
        return "WebViewCommon"
    }

    /**
     * 显示Toast消息
     */
    @JavascriptInterface
    fun showToast(str: String): String {
        // Returns the same text so the calling script gets a value back.
        ToastUtils.showToast(context, str)
        return str
    }

    /**
     * H5页面获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        val loginProvider = LoginProvider.getInstance(context)
        val currentMarket = loginProvider.marketId
        // The market name follows the current role: buyers get the buyer market name, anyone else
        // the seller one.
        val marketName =
            if (loginProvider.isBuyerRole) loginProvider.buyerMarketName else loginProvider.sellerMarketName
        val userInfo = UserInfo(
            loginProvider.pin,
            currentMarket,
            marketName,
            loginProvider.shopId,
            loginProvider.isBuyerRole,
            loginProvider.a2,
            NetConstants.APP_VERSION_CODE,
            NetConstants.SERVER_TIME_DIFF,
            loginProvider.permissionCode
        )
        if (OKLog.I) {
            OKLog.i("getUserInfo", userInfo.toString())
        }
        val response = CallBackResponse("0", userInfo, "")
        return Gson().toJson(response)
    }

    /**
     * 拿到App的信息
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        val appInfo = AppInfo(
            AppInfoHelper.getVersionCode(context),
            AppInfoHelper.getVersionName(context), "release"
        )
        // App info is serialized before wrapping, so this response's data field holds a JSON
        // string, while getUserInfo nests the object itself.
        val response = CallBackResponse("0", Gson().toJson(appInfo), "")
        return Gson().toJson(response)
    }

}
