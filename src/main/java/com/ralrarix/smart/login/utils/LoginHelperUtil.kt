/*
 * Runs SMS phone-number login through the WJLogin SDK, adding a captcha step from the Verify SDK
 * when the server asks for one. loadVerifyCode stores the phone number and requests a captcha
 * session. CaptchaCallback then either sends the SMS at once or, on a failure that carries a
 * session id, stores that id and opens the Verify captcha. A successful captcha sends the SMS with
 * the session id and the Verify token. checkLogin submits the typed code, and on success the pin,
 * A2 and account name go into LoginStateProvider. Every step reports progress and resend timers
 * through ILoginCallback, and initData must run before showVerify.
 */
package com.ralrarix.smart.login.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jd.verify.ShowCapCallback
import com.jd.verify.Verify
import com.jd.verify.model.IninVerifyInfo
import com.ralrarix.smart.base.common.utils.LoginUtils
import com.ralrarix.smart.base.common.utils.ScanResultHandler
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.listener.ILoginCallback
import com.ralrarix.smart.base.container.listener.ILoginListener
import com.ralrarix.smart.base.dataprovider.LoginStateProvider
import com.weltetia.sdk.uuid.UUID
import jd.wjlogin_sdk.common.WJLoginExtendProxy
import jd.wjlogin_sdk.common.WJLoginHelper
import jd.wjlogin_sdk.common.listener.OnA2RefreshCallback
import jd.wjlogin_sdk.common.listener.OnCommonCallback
import jd.wjlogin_sdk.common.listener.OnDataCallback
import jd.wjlogin_sdk.model.ClientInfo
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult
import jd.wjlogin_sdk.model.SuccessResult
import jd.wjlogin_sdk.util.LogUtil
import org.json.JSONObject

/**
 * A singleton, so phoneNum, sessionId and verify are shared by every login screen that uses it,
 * and a later flow overwrites the values left by an earlier one.
 */
object LoginHelperUtil : ILoginListener {
    const val countryCode = "86"
    private val TAG = LoginHelperUtil::class.java.simpleName
    private lateinit var verify: Verify
    /**
     * Written only by CaptchaCallback.onFail and read with !! in VerifyCallback.onSuccess, so a
     * captcha success must follow that failure.
     */
    val sessionId = MutableLiveData<String>()
    /**
     * Set by loadVerifyCode and read by showVerify, checkLogin and VerifyCallback.onSuccess. If
     * checkLogin runs before any loadVerifyCode, it sends a null phone number.
     */
    val phoneNum = MutableLiveData<String>()

    /**
     * The helper is built lazily on first use, after the object is fully initialised. By then
     * mLoginParamProxy, which is declared further down, already holds its value.
     */
    val helper: WJLoginHelper by lazy {
        WJLoginHelper.createInstance(LoginUtils.getApplication(), clientInfo, true).apply {
            setWJLoginExtendProxy(mLoginParamProxy)
        }
    }

    /**
     * The getter builds a new ClientInfo on every read; the lazy helper reads it only once.
     */
    private val clientInfo: ClientInfo
        get() {
            val clientInfo = ClientInfo()
            clientInfo.dwAppID = 1484
            clientInfo.appName = LoginUtils.getApplication().getString(R.string.common_app_name)
            clientInfo.dwGetSig = 1
            return clientInfo
        }

    /**
     * verify is lateinit, so calling showVerify before this throws
     * UninitializedPropertyAccessException.
     */
    override fun initData() {
        verify = Verify.getInstance()
        verify.setLoading(false)
        Verify.setLog(false)
    }

    override fun loadVerifyCode(
        context: Context,
        phoneNum: String,
        loginCallback: ILoginCallback
    ) {
        // Setting a MutableLiveData value must happen on the main thread, so this method has to be
        // called from there.
        this.phoneNum.value = phoneNum
        loginCallback.showProgressBar(true)
        val jsonParam = JSONObject()
        // If a put fails, the exception is only printed and the request still goes out with
        // whatever fields were added.
        try {
            jsonParam.put("countryCode", "86")
            jsonParam.put("phone", phoneNum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // CaptchaCallback keeps the phone number and context because its branches either send the
        // SMS directly or open the captcha.
        helper.getCaptchaSid(3, jsonParam, CaptchaCallback(loginCallback, phoneNum, context))
    }

    /**
     * 获取短信验证码
     */
    fun getMsgCode(
        phoneNum: String,
        sid: String,
        token: String,
        loginCallback: ILoginCallback
    ) {
        // sid and token are empty strings when no captcha was needed. Otherwise they are the
        // stored session id and the Verify token.
        loginCallback.showProgressBar(true)
        helper.sendSmsForPhoneNumLogin(
            phoneNum,
            "86",
            sid,
            token,
            SendMsgCallback(loginCallback)
        )
    }


    /**
     * 退出登录
     */
    fun exitLogin() {
        helper.exitLogin()
    }

    fun showVerify(context: Context, sid: String, loginCallback: ILoginCallback) {
        // Uses the stored phoneNum value rather than a parameter, so loadVerifyCode must have run
        // first.
        verify.init(sid, context, "", phoneNum.value, VerifyCallback(loginCallback))
    }

    override fun checkLogin(verifyCodeText: String, loginCallback: ILoginCallback) {
        helper.checkSmsForPhoneNumLogin(
            phoneNum.value,
            "86",
            verifyCodeText,
            CheckLoginCallback(loginCallback)
        )
    }


    /**
     * Supplies device data to the SDK on request: the installation id as the uuid, an empty JSON
     * object "{}" as the device finger, a fixed area string, and an empty JMA finger.
     */
    private val mLoginParamProxy: WJLoginExtendProxy = object : WJLoginExtendProxy() {
        override fun getUuid(): String {
            return getDeviceId()
        }

        override fun getDeviceFinger(): String {
            return JSONObject().toString()
        }

        override fun getArea(): String {
            return "123.2333_67.099990"
        }

        override fun getJMAFinger(): String {
            return ""
        }
    }

    override fun onDestroy() {
        // The guard lets onDestroy run safely even when initData never ran.
        if (::verify.isInitialized)
            verify.free()
    }


    /**
     * Only beforeHandleResult hides the progress bar, so onError and onFail just show a message.
     */
    class CheckLoginCallback(private val loginCallback: ILoginCallback) :
        OnCommonCallback() {
        override fun onSuccess() {
            // The pin, A2 and account name are read back from the helper after the SMS code is
            // accepted, then loginSuccess gets the same pin.
            LoginStateProvider.getInstance(BaseApplication.instance)
                .setPin(helper.pin)
                .setA2(helper.a2)
                .setLoginName(helper.userAccount)
            loginCallback.loginSuccess(helper.pin)
        }

        override fun onError(errorResult: ErrorResult) {
            ScanResultHandler.showMessage(BaseApplication.instance, "" + errorResult.toString())
        }

        override fun onFail(failResult: FailResult) {
            ScanResultHandler.showMessage(BaseApplication.instance, "" + failResult.message)
        }

        override fun beforeHandleResult() {
            loginCallback.showProgressBar(false)
        }
    }

    class SendMsgCallback(private val loginCallback: ILoginCallback) :
        OnDataCallback<SuccessResult>() {
        override fun onSuccess(successResult: SuccessResult?) {
            handleSuccess(successResult)
        }

        fun handleSuccess(successResult: SuccessResult?) {
            // A null result leaves the resend time at 0; with intVal 60 the UI gets reSendTime(60)
            // and the countdown starts.
            var time = 0
            if (successResult != null) {
                time = successResult.intVal
            }
            LogUtil.LogE(TAG, "sendMsgCodeForPhoneNumLogin4JD onSuccess countryCode = 86")
            LogUtil.LogE(TAG, "sendMsgCodeForPhoneNumLogin4JD onSuccess time = $time")
            LogUtil.LogE(TAG, "getMsg success")
            loginCallback.reSendTime(time)
            loginCallback.beginTimer()
        }

        override fun beforeHandleResult() {
            loginCallback.showProgressBar(false)
            LogUtil.LogE(TAG, "sendSmsForPhoneNumLogin beforeHandleResult Message")
        }

        override fun onError(errorResult: ErrorResult) {
            // A null message is replaced with an empty string so that both the log and the toast
            // get text.
            var cc = errorResult.errorMsg
            if (cc == null) {
                cc = ""
            }
            LogUtil.LogE(
                TAG,
                "getMsg onError message" + cc + "  code=" + errorResult.errorCode
            )
            ScanResultHandler.showMessage(BaseApplication.instance, cc)
            loginCallback.showProgressBar(false)
        }

        override fun onFail(failResult: FailResult) {
            // The resend wait defaults to 60. Only reply codes 23, 31 and -77 take the server's
            // intVal instead: code 31 with intVal 45 gives reSendTime(45), while code 5 gives 60.
            var reSend = 60
            if (23 == failResult.replyCode.toInt()) {
                reSend = failResult.intVal
            } else if (31 == failResult.replyCode.toInt()) {
                reSend = failResult.intVal
            } else if (-77 == failResult.replyCode.toInt()) {
                reSend = failResult.intVal
            }
            ScanResultHandler.showMessage(BaseApplication.instance, failResult.message)
            loginCallback.showProgressBar(false)
            loginCallback.reSendTime(reSend)
        }


    }

    class CaptchaCallback(
        private val loginCallback: ILoginCallback,
        private val phoneNum: String,
        private val context: Context
    ) :
        OnCommonCallback() {
        /**
         * Success means no captcha is required, so the SMS goes out with an empty sid and token.
         * getMsgCode shows the progress bar again.
         */
        override fun onSuccess() {
            loginCallback.showProgressBar(false)
            LogUtil.LogE(TAG, " getCaptchaSid onSuccess")
            LogUtil.LogE(TAG, "getSessionId() countryCode = 86")
            getMsgCode(phoneNum, "", "", loginCallback)
        }

        override fun onError(errorResult: ErrorResult) {
            loginCallback.showProgressBar(false)
            LogUtil.LogE(TAG, " getCaptchaSid onError")
            ScanResultHandler.showMessage(
                BaseApplication.instance,
                errorResult.errorMsg
            )
        }

        override fun onFail(failResult: FailResult) {
            // A failure that carries a non-empty strVal is treated as a captcha request. The
            // progress bar stays up until a VerifyCallback hook hides it.
            sessionId.value = failResult.strVal
            LogUtil.LogE(TAG, " getCaptchaSid onFail:" + sessionId)
            LogUtil.LogE(
                TAG,
                " getCaptchaSid onFail code :" + failResult.replyCode.toInt()
            )
            // With no session id, the failure is final: the message is shown and progress ends.
            if (!TextUtils.isEmpty(sessionId.value)) {
                showVerify(context, sessionId.value!!, loginCallback)
            } else {
                ScanResultHandler.showMessage(
                    BaseApplication.instance,
                    failResult.message
                )
                loginCallback.showProgressBar(false)
            }
        }
    }

    /**
     * 获取APP UUID，可通过扩展的代理方式将UUid 传递给SDK
     */
    private fun getDeviceId(): String {
        return UUID.readInstallationId(BaseApplication.instance)
    }

    /**
     * Every hook except onSuccess hides the progress bar. onSuccess leaves it up because
     * getMsgCode shows it again and SendMsgCallback hides it later.
     */
    class VerifyCallback(private val loginCallback: ILoginCallback) : ShowCapCallback {
        override fun showCap() {
            LogUtil.LogE(TAG, " verifyCallback showCap:")
            loginCallback.showProgressBar(false)
        }

        override fun loadFail() {
            LogUtil.LogE(TAG, " verifyCallback loadFail:")
            loginCallback.showProgressBar(false)
        }

        override fun onSSLError() {
            LogUtil.LogE(TAG, " verifyCallback onSSLError:")
            loginCallback.showProgressBar(false)
        }

        override fun showButton(i: Int) {
            LogUtil.LogE(TAG, " verifyCallback showButton:$i")
            loginCallback.showProgressBar(false)
        }

        override fun invalidSessiongId() {
            loginCallback.showProgressBar(false)
            LogUtil.LogE(TAG, "init verifyCallback invalidSessiongId countryCode = 86")
            ScanResultHandler.showMessage(
                BaseApplication.instance,
                BaseApplication.instance.getString(R.string.common_reg_session_failed)
            )
        }

        override fun onSuccess(ininVerifyInfo: IninVerifyInfo) {
            LogUtil.LogE(TAG, "init verifyCallback onSuccess countryCode = 86")
            // The !! operators depend on loadVerifyCode and CaptchaCallback.onFail having set both
            // values earlier in the same flow.
            getMsgCode(
                phoneNum.value!!,
                sessionId.value!!,
                ininVerifyInfo.vt,
                loginCallback
            )
        }

        override fun onFail(s: String) {
            loginCallback.showProgressBar(false)
            LogUtil.LogE(TAG, " verifyCallback onFail:$s")
            ScanResultHandler.showMessage(
                BaseApplication.instance,
                s
            )
        }

    }

    override fun refreshA2() {
        // The outcome is only logged; the A2 stored in LoginStateProvider is not updated here.
        helper.refreshA2(A2RefreshCallback())
    }

    /**
     * All four outcomes are just written to the log, with nothing passed back to the caller.
     */
    class A2RefreshCallback() : OnA2RefreshCallback() {
        override fun onA2NoNeedRefresh() {
            Log.i(TAG, "onA2NoNeedRefresh")
        }
        override fun onSuccess() {
            Log.i(TAG, "刷新A2成功")
        }

        override fun onError(error: ErrorResult) {
            Log.e(TAG, "onError:$error")
        }

        override fun onFail(fail: FailResult) {
            Log.e(TAG, "onFail:$fail")
        }
    }
}
