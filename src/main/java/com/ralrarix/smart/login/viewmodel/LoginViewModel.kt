/*
 * Backs a login screen: the UI observes the LiveData fields, and the public methods either
 * validate input and call the repository in coroutines, or forward work to a lazily built
 * LoginHelperImpl. Every helper call shares one callback object, which writes results back into
 * these fields. A success starts the resend countdown, a status sets its length, and failures
 * become toasts, an abnormal-account message or a URL for the web check. A completed login stores
 * the session in LoginProvider before flagging success.
 */
package com.ralrarix.smart.login.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.callback.LoginActions
import com.ralrarix.smart.login.callback.LoginCallback
import com.ralrarix.smart.login.data.DataConvert
import com.ralrarix.smart.login.impl.LoginHelperImpl
import com.ralrarix.smart.login.repository.LoginRepository
import com.ralrarix.smart.login.sdk.LoginSdk
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult
import jd.wjlogin_sdk.util.LogUtil
import jd.wjlogin_sdk.util.MD5

class LoginViewModel constructor(repository: LoginRepository) : BaseViewModel<LoginRepository>(repository) {

    val paddingTop = MutableLiveData<Int>()
    //验证码
    val verifyCodeText = MutableLiveData<String>()

    //用户选中协议
    val protocolSelect = MutableLiveData(false)

    //是否可点击验证码按钮
    val verifyCodeBtnClickable = MutableLiveData(true)

    //账号异常提示
    val accountAbnormalData = MutableLiveData<String>()

    //点击次数
    val clickCount = MutableLiveData(0)
    /**
     * Assigned only by timer(); stopCountDownTimer checks isInitialized, so it can be called
     * before any countdown has run.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Button label, rebuilt on each tick as the resend text plus the remaining seconds, for
     * example the resend text followed by "59s".
     */
    val verifyCodeBtn = MutableLiveData<String>()

    //是否全部选中
    val allSelect = MutableLiveData<Boolean>()

    //登录状态
    val loginSuccess = MutableLiveData<Boolean>()

    //用户类型信息
    val userType = MutableLiveData<Int>()

    //加载状态
    val loadingProgress = MutableLiveData<Boolean>()

    //用户账号
    val userAccount = MutableLiveData<String>()

    //用户密码
    val userPassword = MutableLiveData<String>();

    //是否显示密码
    val isShowPwd = MutableLiveData(false)

    val showJumpLogin = MutableLiveData<Boolean>()

    //倒计时秒数
    val timerVery = MutableLiveData<Long>(60L)

    //风控数据
    val fengkongMData = MutableLiveData<String>()

    //手机号
    val phoneText = MutableLiveData<String>()

    /**
     * Built on first use; initData, every login action and onDestroy all work on this one
     * instance.
     */
    private val loginListener: LoginActions by lazy {
        LoginHelperImpl()
    }

    fun initData(context: Context) {
        loginListener.initialize(context)
    }

    /**
     * Checks the phone before the network call: null or empty shows one toast, while a number that
     * does not start with "1" or is not exactly 11 characters long shows another. For example, a
     * 10-character number fails.
     */
    fun accountRegisterCheck(context: Context, phone: String?, next: (String) -> Unit) {
        when {
            phone.isNullOrEmpty() -> ToastUtils.showToast(context, context.getString(R.string.login_reg_mobile_empty))
            !phone.startsWith("1") || phone.length != 11 -> ToastUtils.showToast(context, context.getString(R.string.login_reg_mobile_error))
            else -> {
                launch {
                    baseRepository.checkAccountRegistered(phone).onSuccess {
                        // next runs only when a response exists and its data is true; otherwise
                        // the response message, possibly null, goes to errorMsg.
                        if (it != null && it.data) {
                            next(phone)
                        } else {
                            errorMsg.value = it?.message
                        }
                    }.onError {
                        errorMsg.value = it
                    }
                }
            }
        }
    }

    fun loadVerifyCode(context: Context, phone: String) {
        // A success reported through loginCallback starts the resend countdown via timer().
        loginListener.loginWithToken(
            context, phone, loginCallback
        )
    }

    fun checkLogin() {
        // Both fields must be set before this call, or the !! operators throw a
        // NullPointerException.
        loginListener.registerAccount(phoneText.value!!, verifyCodeText.value!!, loginCallback)
    }

    fun passwordLogin(context: Context, phone: String) {
        if (userPassword.value.isNullOrEmpty()) {
            ToastUtils.showToast(context, context.getString(R.string.login_user_password))
        } else {
            // The password is trimmed and then hashed with the SDK's MD5 helper, so the plain text
            // never reaches loginByPassword.
            val password = MD5.encrypt32(userPassword.value.toString().trim())
            loginListener.loginByPassword(phone, password, loginCallback)
        }
    }

    /**
     * All helper calls report here, and each handler runs its LiveData writes with .value, which
     * must happen on the main thread.
     */
    private val loginCallback = object : LoginCallback {
        override fun onSuccess() {
            timer()
        }

        override fun onStatus(status: Int) {
            // Sets the countdown length in seconds that the next timer() call reads.
            timerVery.value = status.toLong()
        }

        // Not part of LoginCallback; only onFailResult calls it.
        fun showFengkongUrl(fengkongUrl: String) {
            fengkongMData.value = fengkongUrl
        }

        override fun onResult(loadDialog: Boolean) {
            loadingProgress.value = loadDialog
        }

        override fun onException(
            resultCode: Int?,
            message: String?,
            mThrowable: Exception?
        ) {
            // Code and message are joined without a separator, and a null value appears as "null".
            ToastUtils.showToast(
                BaseApplication.instance,
                resultCode.toString() + message
            )
        }

        override fun onByteResult(
            byteVerifyCode: Byte?,
            message: String?
        ) {
            ToastUtils.showToast(
                BaseApplication.instance,
                byteVerifyCode.toString() + message
            )
        }

        override fun onErrorResult(lowLevelCode: ErrorResult?) {
            LogUtil.LogE(
                "ILoginCallback",
                "getMsg onError message" + lowLevelCode?.getErrorMsg() + "  code=" + lowLevelCode?.getErrorCode()
            )
            // Hides the loading indicator before showing the error text.
            onResult(false)
            ToastUtils.showToast(BaseApplication.instance, lowLevelCode?.getErrorMsg())
        }

        // The pin argument is unused; the pin, A2 and account come from LoginSdk.helper. They are
        // stored before the success flags are set, so observers of those flags read the new
        // values.
        override fun onMessage(pin: String) {
            LoginProvider.getInstance(BaseApplication.instance)
                .setPin(LoginSdk.helper.getPin())
                .setA2(LoginSdk.helper.getA2())
                .setAccount(LoginSdk.helper.getUserAccount())
            loginSuccess.value = true
            LoginProvider.getInstance(BaseApplication.instance).loginStatus.value = LoginProvider.LoginStatus.SUCCESS
        }

        override fun onFailResult(mFailResult: FailResult?) {
            if (mFailResult != null) {
                val code = mFailResult.getReplyCode().toInt()
                //需要风控验证
                if (code >= -128 && code <= -113) {
                    val fengkongUrl =
                        UrlRoutes.apiBaseUrl + mFailResult.getJumpResult()
                            .url + "?appid=" + LoginSdk.appId
                            .toInt() + "&token=" + mFailResult.getJumpResult()
                            .getToken() + "&returnurl=jdlogin.safecheck.jdmobile://communication"
                    LogUtils.log("fengkongUrl-->$fengkongUrl")
                    showFengkongUrl(fengkongUrl)
                    return
                }
                val replyCode: Int = mFailResult.getReplyCode().toInt()
                // Code -54 or 37 sets accountAbnormalData instead of showing a toast; any other
                // code shows the server message.
                if (replyCode == -54 || replyCode == 37) {
                    accountAbnormalData.value =
                        BaseApplication.instance.getString(R.string.login_account_abnormal)
                } else {
                    ToastUtils.showToast(
                        BaseApplication.instance,
                        "${mFailResult.getMessage()}"
                    )
                }
            }
        }
    }


    /**
     * Only releases the helper; the countdown is stopped separately through stopCountDownTimer.
     */
    fun onDestroy() {
        loginListener.clear()
    }

    //开始倒计时
    fun timer() {
        // Stays null if clickCount is null, because of the safe call.
        clickCount.value = clickCount.value?.plus(1)
        val btnText = BaseApplication.instance.getString(R.string.login_verfiy_code_resend)
        // The total length is timerVery seconds times 1000, with a tick every second; the default
        // of 60 gives 60000 ms.
        countDownTimer = object : CountDownTimer(timerVery.value!! * 1000, 1000) {
            override fun onFinish() {
                verifyCodeBtnClickable.value = true
                verifyCodeBtn.value = btnText
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59999 ms shows as "59s".
                val second = if (millisUntilFinished > 0) {
                    "${millisUntilFinished / 1000}s"
                } else {
                    ""
                }
                // Only the first tick writes false, which avoids a redundant LiveData update on
                // every second.
                if (verifyCodeBtnClickable.value == true) {
                    verifyCodeBtnClickable.value = false
                }
                verifyCodeBtn.value = "$btnText$second"
            }
        }.start()

    }

    //结束倒计时
    fun stopCountDownTimer() {
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    fun h5BackToApp(safeToken: String?) {
        // Passes the token returned from the web check page into loginBySms, with results going
        // through the same callback.
        loginListener.loginBySms(safeToken, loginCallback)
    }

    fun getUserTypeInfoByPin() {
        // Reads the pin that onMessage stored after a successful login.
        val pin = LoginProvider.getInstance(BaseApplication.instance).pin
        launch {
            baseRepository.verifyPin(pin).onSuccess {
                userType.value =
                    DataConvert.userTypeConvert(it)
            }.onError {
                // On error, the user type falls back to whatever DataConvert produces for null,
                // and the error text is published.
                userType.value = DataConvert.userTypeConvert(null)
                errorMsg.value = it
            }
        }
    }

    fun initLoginType() {
        LoginProvider.getInstance(BaseApplication.instance).updateLoginType()
    }

}
