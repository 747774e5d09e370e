/*
 * Runs phone-SMS and account-password login through the login SDK, and adds a captcha step when
 * the server asks for one. Both entry points store their input in LiveData fields, then call
 * requestCaptchaSid with type 3 (phone) or 4 (password). A success goes straight to sendSmsCode or
 * jdLoginWithPassword. A fail that carries a session id stores it in sid and goes through
 * initCaptchaVerify, whose success calls the same two methods with that sid and the captcha token.
 * Each outcome is reported to the caller's LoginCallback: onResult(true) is sent before a request
 * and onResult(false) when a step ends.
 */
package com.ralrarix.smart.login.impl

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jd.verify.ShowCapCallback
import com.jd.verify.Verify
import com.jd.verify.model.IninVerifyInfo
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.callback.LoginActions
import com.ralrarix.smart.login.callback.LoginCallback
import com.ralrarix.smart.login.sdk.LoginSdk
import jd.wjlogin_sdk.common.listener.OnCommonCallback
import jd.wjlogin_sdk.common.listener.OnDataCallback
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult
import jd.wjlogin_sdk.model.SuccessResult
import jd.wjlogin_sdk.util.LogUtil
import org.json.JSONObject

class LoginHelperImpl : LoginActions {

    /**
     * Used as the log tag here and by SendSmsCallback through its helper reference.
     */
    val tag: String = LoginHelperImpl::class.java.simpleName
    private lateinit var context: Context
    val countryCode = "86"
    /**
     * Filled from the fail result's strVal in requestCaptchaSid and read again when the captcha
     * succeeds, so it links the two callbacks.
     */
    val sid = MutableLiveData<String>()
    /**
     * Set by loginWithToken. registerAccount rejects any number that differs from it, and both the
     * SMS path and the captcha path read it.
     */
    val phone = MutableLiveData<String>()
    private var verify: Verify? = null
    /**
     * Holds the credentials between loginByPassword and jdLoginWithPassword, because the SDK
     * callbacks reach jdLoginWithPassword without arguments.
     */
    private val account = MutableLiveData<String>()
    private val password = MutableLiveData<String>()

    /**
     * Must run before loginByPassword, which reads the lateinit context. If it has not run, verify
     * stays null and initCaptchaVerify does nothing.
     */
    override fun initialize(context: Context) {
        this.context = context
        verify = Verify.getInstance()
        verify?.setLoading(false)
        Verify.setLog(false)
    }

    /**
     * 普通手机号登录
     */
    override fun loginWithToken(
        context: Context,
        phoneNum: String,
        loginCallback: LoginCallback
    ) {
        // Stored before the request because the captcha callbacks and registerAccount read the
        // number from here rather than from a parameter.
        phone.value = phoneNum
        loginCallback.onResult(true)
        val params = JSONObject()
        try {
            params.put("countryCode", countryCode)
            params.put("phone", phoneNum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Type 3 makes a successful sid request go on to sendSmsCode.
        requestCaptchaSid(3, context, params, loginCallback)
    }

    /**
     * 帐号密码登录
     */
    override fun loginByPassword(
        account: String,
        password: String,
        loginCallback: LoginCallback
    ) {

        this.account.value = account
        this.password.value = password
        // Uses the context saved by initialize. Type 4 leads to jdLoginWithPassword, which reads
        // the account and password stored above.
        requestCaptchaSid(4, this.context, null, loginCallback)
    }

    /**
     * 请求 get captha sessionid
     *
     * 成功则发送短信或密码登录，失败则初始化验证码或提示信息
     *
     * @param type:4 帐号密码登录、3 手机号登录
     * @param context
     * @param params
     * @param loginCallback
     */
    private fun requestCaptchaSid(
        type: Int, context: Context, params: JSONObject?,
        loginCallback: LoginCallback
    ) {
        // onResult(true) marks the start. onSuccess sends false before the next step, which sends
        // true again in sendSmsCode.
        loginCallback.onResult(true)
        LoginSdk.helper.getCaptchaSid(type, null, object : OnCommonCallback() {
            override fun onSuccess() {
                LogUtil.LogE(tag, " getCaptchaSid onSuccess")
                LogUtil.LogE(tag, "getSessionId() countryCode = $countryCode")
                loginCallback.onResult(false)
                // Only types 3 and 4 lead anywhere; any other type stops silently after
                // onResult(false).
                when (type) {
                    3 -> sendSmsCode(
                        phone.value.toString(), "", "", loginCallback
                    )

                    4 -> jdLoginWithPassword(
                        null,
                        null,
                        loginCallback
                    )
                }
            }

            override fun onError(errorResult: ErrorResult) {
                LogUtil.LogE(tag, " getCaptchaSid onError")
                loginCallback.onErrorResult(errorResult)
            }

            override fun onFail(failResult: FailResult) {
                LogUtil.LogE(tag, " getCaptchaSid onFail:$sid")
                LogUtil.LogE(tag, " getCaptchaSid onFail code :" + failResult.replyCode)
                // The fail result's strVal is the captcha session id. When it is null or empty no
                // captcha can start, so the server message is shown and the flow ends with
                // onResult(false).
                sid.value = failResult.strVal
                if (!TextUtils.isEmpty(sid.value)) {
                    //网络认证码初始化
                    initCaptchaVerify(context, type, sid.value!!, loginCallback)
                } else {
                    ToastUtils.showToast(BaseApplication.getInstance(), failResult.message)
                    loginCallback.onResult(false)
                }
            }
        })
    }

    companion object

    /**
     * 帐号密码登录
     *
     * @param sid 分控sid
     * @param token 图形验证返回的token，密码登录可为空
     * @param loginCallback
     */
    private fun jdLoginWithPassword(
        sid: String?,
        token: String?,
        loginCallback: LoginCallback
    ) {
        // These are null if loginByPassword never set them.
        val account: String? = this.account.value
        val password: String? = this.password.value
        // sid and token are null on the direct path and set only after a captcha success.
        LoginSdk.helper.JDLoginWithPassword(
            account,
            password,
            sid,
            token,
            PasswordLoginCallback(loginCallback)
        )
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(
        phoneNum: String,
        sid: String,
        token: String,
        loginCallback: LoginCallback
    ) {
        // Paired with SendSmsCallback.beforeHandleResult, which sends onResult(false) once the SDK
        // answers.
        loginCallback.onResult(true)
        LoginSdk.helper.sendSmsForPhoneNumLogin(
            phoneNum,
            countryCode,
            sid,
            token,
            SendSmsCallback(loginCallback, this)
        )
    }


    /**
     * Does not touch the stored phone or sid state. The code goes straight to the SDK, and
     * H5BackCallback reports the outcome.
     */
    override fun loginBySms(
        verifyCode: String?,
        loginCallback: LoginCallback
    ) {
        LoginSdk.helper.h5BackToApp(verifyCode, H5BackCallback(loginCallback))
    }


    /**
     * 使用 sid 初始化验证码
     * @param context
     * @param type:4 密码登录 3 快速登录
     * @param sid
     * @param loginCallback
     */
    fun initCaptchaVerify(
        context: Context,
        type: Int,
        sid: String,
        loginCallback: LoginCallback
    ) {
        // Only types 3 and 4 assign this lateinit local, so callers must pass one of them before
        // it is read below.
        lateinit var account: String
        when (type) {
            3 -> account = phone.value.toString()
            4 -> account = this.account.value.toString()
        }

        // A null verify (initialize not called) skips the whole step, and no callback ever fires.
        verify?.init(sid, context, "", account, object : ShowCapCallback() {
            //显示验证码
            override fun showCap() {
                LogUtil.LogE(tag, " verifyCallback showCap:")
                loginCallback.onResult(false)
            }

            //sessionid 过期
            override fun invalidSessiongId() {
                loginCallback.onResult(false)
                LogUtil.LogE(
                    tag,
                    "init verifyCallback invalid sessionId countryCode = $countryCode"
                )
                ToastUtils.showToast(
                    BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.common_reg_session_failed)
                )
            }

            //图形验证码成功
            override fun onSuccess(ininVerifyInfo: IninVerifyInfo) {
                LogUtil.LogE(
                    tag,
                    "init verifyCallback onSuccess countryCode = $countryCode"
                )
                // The stored sid and the captcha token vt are passed on. For type 3, phone and sid
                // must both be non-null because of the !!; sid was set just before by
                // requestCaptchaSid's onFail.
                when (type) {
                    3 -> sendSmsCode(
                        phone.value!!,
                        this@LoginHelperImpl.sid.value!!,
                        ininVerifyInfo.vt,
                        loginCallback
                    )
                    4 -> jdLoginWithPassword(
                        this@LoginHelperImpl.sid.value,
                        ininVerifyInfo.vt,
                        loginCallback
                    )
                    else -> {}
                }
            }

            //认证初始化失败
            override fun onFail(message: String) {
                // onFail and invalidSessiongId are the only failure callbacks here that show a
                // toast; the others only log and end with onResult(false).
                loginCallback.onResult(false)
                LogUtil.LogE(tag, " verifyCallback onFail:$message")
                ToastUtils.showToast(BaseApplication.getInstance(), message)
            }

            //加载认证失败
            override fun loadFail() {
                LogUtil.LogE(tag, " verifyCallback loadFail:")
                loginCallback.onResult(false)
            }

            override fun onSSLError() {
                LogUtil.LogE(tag, " verifyCallback onSSLError:")
                loginCallback.onResult(false)
            }

            override fun showButton(i: Int) {
                LogUtil.LogE(tag, " verifyCallback showButton:$i")
                loginCallback.onResult(false)
            }

        })
    }

    /**
     * 手机验证码登录：校验短信验证码
     */
    override fun registerAccount(
        phoneNum: String,
        verifyCodeText: String,
        loginCallback: LoginCallback
    ) {
        // The number must equal the one last passed to loginWithToken. Otherwise a toast asks for
        // a code, and the SDK is not called.
        if (phone.value != phoneNum) {
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.login_app_obtain_verification_code)
            );
            return
        }
        phone.value = phoneNum
        LoginSdk.helper.checkSmsForPhoneNumLogin(
            phoneNum,
            countryCode,
            verifyCodeText,
            CheckSmsCallback(loginCallback)
        )
    }

    /**
     * Releases the Verify instance set up in initialize.
     */
    override fun clear() {
        verify?.free()
    }

    /**
     * Keeps the helper only to read its tag and countryCode for logging.
     */
    private class SendSmsCallback(
        private val loginCallback: LoginCallback,
        private val helper: LoginHelperImpl
    ) : OnDataCallback() {

        override fun onSuccess(successResult: Any?) {
            // A null result flows through as null, and handleSendSmsResult then reports 0.
            val reqSendMsgResult = successResult as SuccessResult?
            handleSendSmsResult(reqSendMsgResult)
        }

        override fun beforeHandleResult() {
            loginCallback.onResult(false)
            LogUtil.LogE(helper.tag, "sendSmsForPhoneNumLogin beforeHandleResult Message")
        }

        /**
         * The SDK's intVal is passed on through onStatus before onSuccess. For example, intVal 60
         * gives onStatus(60), and a null result gives onStatus(0).
         */
        fun handleSendSmsResult(reqSendMsgResult: SuccessResult?) {
            val time = reqSendMsgResult?.intVal ?: 0
            LogUtil.LogE(
                helper.tag,
                "sendMsgCodeForPhoneNumLogin4JD onSuccess countryCode = ${helper.countryCode}"
            )
            LogUtil.LogE(
                helper.tag,
                "sendMsgCodeForPhoneNumLogin4JD onSuccess time = $time"
            )
            LogUtil.LogE(helper.tag, "getMsg success")
            loginCallback.onStatus(time)
            loginCallback.onSuccess()
        }

        override fun onError(errorResult: ErrorResult) {
            loginCallback.onErrorResult(errorResult)
        }

        /**
         * The default is 60. Reply codes 23, 31 and -77 use the result's intVal instead; for
         * example, code 31 with intVal 45 gives onStatus(45), and code 5 gives onStatus(60). The
         * toast shows the code joined to the message.
         */
        override fun onFail(failResult: FailResult) {
            var duration = 60
            if (23 == failResult.replyCode.toInt()) {
                duration = failResult.intVal
            } else if (31 == failResult.replyCode.toInt()) {
                duration = failResult.intVal
            } else if (-77 == failResult.replyCode.toInt()) {
                duration = failResult.intVal
            }
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                failResult.replyCode.toString() + failResult.message
            )
            loginCallback.onResult(false)
            loginCallback.onStatus(duration)
        }
    }

    /**
     * h5返回token的状态回调信息
     */
    private class H5BackCallback(private val loginCallback: LoginCallback) :
        OnCommonCallback() {

        /**
         * The pin is read from the SDK after it reports success and is passed to onMessage.
         */
        override fun onSuccess() {
            val pin = LoginSdk.helper.pin
            loginCallback.onMessage(pin)
        }

        override fun onError(error: ErrorResult?) {
            // Each field is read null-safely, so a null error passes three nulls on.
            loginCallback.onException(error?.errorCode, error?.errorMsg, error?.exception)
        }

        override fun onFail(failResult: FailResult?) {
            loginCallback.onByteResult(failResult?.replyCode, failResult?.message)
        }
    }

    private class CheckSmsCallback(private val loginCallback: LoginCallback) :
        OnCommonCallback() {
        /**
         * Ends the busy state for every outcome. onFail below only shows a toast after this.
         */
        override fun beforeHandleResult() {
            loginCallback.onResult(false)
        }

        /**
         * Reads the pin the SDK holds after the SMS check and passes it to onMessage.
         */
        override fun onSuccess() {
            val pin = LoginSdk.helper.pin
            loginCallback.onMessage(pin)
        }

        override fun onError(error: ErrorResult) {
            loginCallback.onErrorResult(error)
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                "" + error.toString()
            )
        }

        override fun onFail(failResult: FailResult) {
            ToastUtils.showToast(BaseApplication.getInstance(), "" + failResult.message)
        }
    }

    private class PasswordLoginCallback(private val loginCallback: LoginCallback) :
        OnCommonCallback() {
        /**
         * Sends onResult(false) before any result; each outcome is then forwarded unchanged to the
         * caller.
         */
        override fun beforeHandleResult() {
            loginCallback.onResult(false)
        }

        override fun onSuccess() {
            val pin = LoginSdk.helper.pin
            loginCallback.onMessage(pin)
        }

        override fun onError(error: ErrorResult) {
            loginCallback.onErrorResult(error)
        }

        override fun onFail(failResult: FailResult) {
            loginCallback.onFailResult(failResult)
        }
    }
}
