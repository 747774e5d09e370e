/*
 * Exchanges a URL for a jump token through the login SDK. The URL is wrapped in a WebAction with
 * action "to" and serialized to JSON, and the SDK's answer comes back through JumpTokenCallback.
 * On success the callback gives the listener the original URL, the returned url and the token. On
 * errors and most fail codes it shows a toast and calls onError; six reply codes instead clear the
 * local login state.
 */
package com.ralrarix.smart.login.impl

import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.JsonUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.listener.IReqJumpAndToken
import com.ralrarix.smart.base.container.listener.IResJumpAndToken
import com.ralrarix.smart.login.data.WebAction
import com.ralrarix.smart.login.sdk.LoginSdk
import com.weltetia.sdk.oklog.OKLog
import jd.wjlogin_sdk.common.listener.OnDataCallback
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult
import jd.wjlogin_sdk.model.ReqJumpTokenResp

class LoginTokenImpl : IReqJumpAndToken {

    override fun reqJumpToken(urlOriginal: String, response: IResJumpAndToken) {
        // The original URL is kept in the callback, so the listener can match the reply to its
        // request.
        val webAction = WebAction("to", urlOriginal, "")
        val actionStr = JsonUtils.toJson3(webAction)
        LoginSdk.helper.reqJumpToken(actionStr, JumpTokenCallback(response, urlOriginal))
    }

    class JumpTokenCallback(
        private val response: IResJumpAndToken,
        private val urlOriginal: String
    ) : OnDataCallback() {

        override fun onSuccess(data: Any?) {
            // Assumes data is a non-null ReqJumpTokenResp.
            val reqJumpTokenResp = data as ReqJumpTokenResp
            handleTokenResponse(reqJumpTokenResp)
        }

        fun handleTokenResponse(reqJumpTokenResp: ReqJumpTokenResp) {
            val token = reqJumpTokenResp.token
            val url  = reqJumpTokenResp.url
            response.reqJumpTokenResp(urlOriginal, url, token)
        }

        override fun onError(errorResult: ErrorResult) {
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                errorResult.errorMsg
            )
            // The debug line is written only when OKLog.I is enabled; the toast and onError happen
            // in every case.
            if (OKLog.I) {
                OKLog.i(
                    "LoginHelper",
                    "登陆态打通失败" + errorResult.errorCode
                )
            }
            response.onError()
        }

        override fun onFail(failResult: FailResult) {
            // These six reply codes clear the local login state in both the SDK and the response.
            // Any other code shows the server message and reports an error to response.
            if (11 == failResult.replyCode.toInt() || 12 == failResult.replyCode.toInt() || 13 == failResult.replyCode.toInt() || 14 == failResult.replyCode.toInt() || -91 == failResult.replyCode.toInt() || -90 == failResult.replyCode.toInt()) {
                // On this branch the user sees no toast and response.onError is not called. For
                // example, replyCode -90 only logs and clears the login state.
                LogUtils.logDebug("登陆态失效:" + failResult.replyCode.toInt())
                LoginSdk.helper.clearLocalOnlineState()
                response.clearLocalOnlineState()
            } else {
                ToastUtils.showToast(
                    BaseApplication.getInstance(),
                    failResult.message
                )
                response.onError()
            }
        }
    }
}
