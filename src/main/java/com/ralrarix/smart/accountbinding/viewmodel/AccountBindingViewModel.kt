/*
 * Backs an account-binding screen in two stages: the ID type, user ID, main card number and
 * payment password are validated and sent for an eligibility check, then an SMS code is requested
 * and submitted to bind the account. Each check method writes its error into LiveData as an empty
 * string for valid or blank input. checkAccountBindingInfo combines those results with the
 * warm-tips flag into infoPass. The eligibility result in accountBindingInfoCheck supplies
 * accountId and the phone number for every later request, so bindAccountCheck must succeed before
 * the state query, code sending and binding can use a real account.
 */
package com.ralrarix.smart.accountbinding.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.jd.lib.un.utils.UnRegexUtils
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.data.AccountBindDetailParam
import com.ralrarix.smart.accountbinding.data.AccountBindInfoProvider
import com.ralrarix.smart.accountbinding.data.AccountBindParam
import com.ralrarix.smart.accountbinding.data.AccountBindSendMsgParam
import com.ralrarix.smart.accountbinding.data.BindInfoCacheBean
import com.ralrarix.smart.accountbinding.data.BindInfoCheckBean
import com.ralrarix.smart.accountbinding.data.BindInfoCheckParam
import com.ralrarix.smart.accountbinding.data.Constants
import com.ralrarix.smart.accountbinding.data.DataConvert
import com.ralrarix.smart.accountbinding.data.MainCardStateBean
import com.ralrarix.smart.accountbinding.data.VerifyCodeCountdownParam
import com.ralrarix.smart.accountbinding.repository.AccountBindRepository
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel

class AccountBindingViewModel(repository: AccountBindRepository) :
    BaseViewModel<AccountBindRepository>(repository) {

    // 市场id
    private val marketId = LoginProvider.getInstance(BaseApplication.instance).marketId

    /**
     * Holds the single running countdown so that a new countdown, or onCleared, can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Gates both updateUserIDType and checkAccountBindingInfo, so nothing passes until it is true.
     */
    val warmTipsChecked = MutableLiveData(false)

    val infoPass = MutableLiveData<Boolean>()

    val userIDType = MutableLiveData(Constants.ID_TYPE_PERSONAL)

    val userID = MutableLiveData<String>()

    // 绑定资料
    private val bindInfoCacheMap: HashMap<Int, BindInfoCacheBean> =
        HashMap<Int, BindInfoCacheBean>()

    val userIDInputHint = MutableLiveData(BaseApplication.instance.getString(R.string.account_binding_personal_hint))

    /**
     * An empty string means the value is valid or blank, and a non-empty one is the message to
     * show.
     */
    val userIDError = MutableLiveData<String>()

    val mainCard = MutableLiveData<String>()

    val mainCardError = MutableLiveData<String>()

    val mainCardPassword = MutableLiveData<String>()

    val mainCardPasswordError = MutableLiveData<String>()

    // 绑定账户资格核查结果
    val accountBindingInfoCheck = MutableLiveData<BindInfoCheckBean?>()

    // 主卡绑定状态
    val mainCardStatus = MutableLiveData<MainCardStateBean?>()

    // 主卡绑定 - 手机号
    val mainCardMobile = MutableLiveData<String>()

    // 主卡主动接收验证码
    val mainCardVerifyCode = MutableLiveData<String>()

    /**
     * Starts false and becomes true only through resetSendMessageBtn.
     */
    val verifyCodeClickable = MutableLiveData(false)

    val verifyCodeViewContent = MutableLiveData<String>()

    // 绑定成功
    val accountBindSuccess = MutableLiveData<Boolean>()

    /**
     * Receives failures of the eligibility and state queries, while code sending and binding
     * report through errorMsg instead.
     */
    val dialogErrorMessage = MutableLiveData<String>()

    private fun setBindInfoWithCache(idType: Int) {
        // A type with nothing cached yet gets three empty fields.
        val cache = bindInfoCacheMap[idType] ?: BindInfoCacheBean("", "", "")
        userID.value = cache.userId
        mainCard.value = cache.mainCardId
        mainCardPassword.value = cache.mainCardPassword
    }

    private fun updateLocalBindInfoCache(userIDType: Int) {
        val cache = BindInfoCacheBean(
            userID.value.orEmpty(),
            mainCard.value.orEmpty(),
            mainCardPassword.value.orEmpty()
        )
        bindInfoCacheMap[userIDType] = cache
    }


    /**
     * 更新公司/个人账号类型，输入框提示和内容都需要刷新
     */
    fun updateUserIDType(context: Context, idType: Int) {
        if (warmTipsChecked.value != true) {
            ToastUtils.showToast(
                context, context.getString(R.string.account_binding_bottom_toast)
            )
            return
        }
        // 先更新本地缓存
        if (userIDType.value != idType) {
            // Saves the inputs under the old type before the switch, or they would be lost or
            // stored under the new key.
            updateLocalBindInfoCache(userIDType.value ?: Constants.ID_TYPE_PERSONAL)

            userIDType.value = idType

            // Runs after the type is set, because getUserIDInputHint reads userIDType.
            setBindInfoWithCache(idType)

            updateUserIDInputHint(getUserIDInputHint(context))

            //更新完毕后，做一次所有的校验
            checkUserID(context)
            checkMainCard(context)
            checkMainCardPassword(context)
            checkAccountBindingInfo()
        }
    }

    /**
     * 更新输入提示
     */
    fun updateUserIDInputHint(hint: String) {
        userIDInputHint.value = hint
    }

    /**
     * 校验账号(这里是userID)
     */
    fun checkUserID(context: Context) {
        val id = userID.value.orEmpty()
        // Blank input clears the error rather than showing one, but checkAccountBindingInfo still
        // fails on the empty value.
        if (id.isEmpty()) {
            userIDError.value = ""
            return
        }
        val idType = userIDType.value
        // 个人账号
        if (idType == Constants.ID_TYPE_PERSONAL) {
            // A personal ID must be exactly 18 characters of digits, x or X, for example 17 digits
            // followed by X.
            if (id.length != 18) {
                userIDError.value =
                    context.getString(R.string.account_binding_personal_place_error)
                return
            }
            if (!UnRegexUtils.isMatch("^([0-9x]|[0-9X])+$", id)) {
                userIDError.value =
                    context.getString(R.string.account_binding_personal_format_error)
                return
            }
        }
        // 自营店
        // 非自营
        if (idType == Constants.ID_TYPE_SELF_SHOP || idType == Constants.ID_TYPE_COMPANY) {
            // Self-shop and company IDs need exactly 18 ASCII letters or digits. Any other type
            // skips both checks and clears the error.
            if (id.length != 18) {
                userIDError.value =
                    context.getString(R.string.account_binding_company_place_error)
                return
            }
            if (!UnRegexUtils.isMatch("^[A-Za-z0-9]+$", id)) {
                userIDError.value =
                    context.getString(R.string.account_binding_company_error)
                return
            }
        }
        userIDError.value = ""
    }

    /**
     * 校验主卡号
     */
    fun checkMainCard(context: Context) {
        val card = mainCard.value.orEmpty()
        if (card.isEmpty()) {
            mainCardError.value = ""
            return
        }
        // 主卡号限定为12位
        if (card.length != 12) {
            mainCardError.value =
                context.getString(R.string.account_binding_main_card_error_number)
            return
        }
        if (!UnRegexUtils.isMatch("^[0-9]*$", card)) {
            mainCardError.value = context.getString(R.string.account_binding_main_card_error_type)
            return
        }
        mainCardError.value = ""
    }

    /**
     * 校验主卡支付密码
     */
    fun checkMainCardPassword(context: Context) {
        val password = mainCardPassword.value.orEmpty()
        if (password.isEmpty()) {
            mainCardPasswordError.value = ""
            return
        }
        // 支付密码限定为6位
        if (password.length != 6) {
            mainCardPasswordError.value =
                context.getString(R.string.account_binding_main_card_password_error_number)
            return
        }
        mainCardPasswordError.value = ""
    }

    /**
     * 检查输入的信息是否都完成
     * 三个输入框都有内容且错误都是空，并已勾选提示，才是校验通过
     */
    fun checkAccountBindingInfo(): Boolean {
        // All three values must be non-empty with empty errors. The result is written to infoPass
        // and also returned.
        if (userID.value.isNullOrEmpty() || !userIDError.value.isNullOrEmpty() ||
            mainCard.value.isNullOrEmpty() || !mainCardError.value.isNullOrEmpty() ||
            mainCardPassword.value.isNullOrEmpty() || !mainCardPasswordError.value.isNullOrEmpty()
        ) {
            infoPass.value = false
            return false
        } else if (warmTipsChecked.value != true) {
            infoPass.value = false
            return false
        }
        infoPass.value = true
        return true
    }

    /**
     * 绑定主卡 - 先核查绑定资格
     */
    fun bindAccountCheck(context: Context) {
        // Throws if any of these four values is null, so call this only after
        // checkAccountBindingInfo has passed.
        val idType = userIDType.value!!
        val id = userID.value!!
        val card = mainCard.value!!
        val password = mainCardPassword.value!!
        val param = BindInfoCheckParam(idType, id, card, password, marketId)
        // The parameters go to the provider before the request is launched, so this call happens
        // whether or not the request succeeds.
        AccountBindInfoProvider.getInstance(context).saveAccountBindInfo(param)

        launch {
            baseRepository.checkBindInfo(param).onSuccess {
                val bindInfo = DataConvert.accountBindingInfoCheckCovert(it)
                accountBindingInfoCheck.value = bindInfo
                // Auto-check is turned on only when the account is not yet bound, and it is turned
                // off on error.
                AccountBindInfoProvider.getInstance(context)
                    .updateIsAutoCheckBindInfo(!bindInfo.bindAccountFlag)
            }.onError { s ->
                dialogErrorMessage.value = s
                AccountBindInfoProvider.getInstance(context).updateIsAutoCheckBindInfo(false)
            }
        }
    }

    /**
     * 获取主卡的绑定状态
     */
    fun getMainCardState(context: Context) {
        // This is -1 unless an eligibility result for an unbound account is present.
        val accountId = accountId
        val param = AccountBindDetailParam(marketId, accountId)

        launch {
            baseRepository.getAccountBindDetail(param)
                .onSuccess {
                    val state = DataConvert.mainCardStateCovert(it)
                    mainCardStatus.value = state
                    // Auto-check stays on only when the returned accountState equals 1.
                    AccountBindInfoProvider.getInstance(context)
                        .updateIsAutoCheckBindInfo(state.accountState == 1)
                }
                .onError { s ->
                    dialogErrorMessage.value = s
                    AccountBindInfoProvider.getInstance(context).updateIsAutoCheckBindInfo(false)
                }
        }
    }

    /**
     * 查询验证码倒计时，没有剩余倒计时则自动发送验证码
     */
    fun checkVerifyCodeCountdown() {
        val param = VerifyCodeCountdownParam(Constants.BUSINESS_TYPE_BIND)

        launch {
            baseRepository.fetchVerifyCodeCountdown(param).onSuccess {
                val countdown = DataConvert.verifyCodeCountdownCovert(it)
                // A positive remaining time continues the countdown. Zero or less sends a new code
                // straight away.
                if (countdown > 0) {
                    timer(countdown)
                } else {
                    autoGetVerifyCode()
                }
            }.onError {
                // On failure the button is re-enabled so the user can try again by hand.
                errorMsg.value = it
                resetSendMessageBtn()
            }
        }
    }
    /**
     * 发送验证短信，失败会给到接口失败的信息，错误码不做区分
     */
    fun autoGetVerifyCode() {
        val param = AccountBindSendMsgParam(
            Constants.BUSINESS_TYPE_BIND,
            accountId,
            accountPhoneNumber,
            marketId
        )
        launch {
            baseRepository.sendBindMessage(param).onSuccess {
                val resultBean = DataConvert.sendMessageAuthCodeBeanCovert(it)
                // Both the send flag and the matching send code are required, and only then does a
                // 60-second countdown start.
                if (resultBean.sendResult && resultBean.sendCode == Constants.SEND_MESSAGE_CODE_RESULT_SUCCESS) {
                    timer(60)
                } else {
                    errorMsg.setValue(resultBean.sendDesc)
                    resetSendMessageBtn()
                }
            }.onError {
                errorMsg.value = it
                resetSendMessageBtn()
            }
        }
    }

    /**
     * 获取验证码倒计时
     */
    private fun timer(timeLength: Long) {
        // Cancels any earlier countdown so that two timers never write to the same LiveData.
        countDownTimer?.cancel()
        // The length is given in seconds and converted to milliseconds, with a tick every second.
        // 60 becomes 60000 ms.
        countDownTimer = object : CountDownTimer(timeLength * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 59400 ms left shows "59s".
                val content = if (millisUntilFinished > 0) {
                    "${millisUntilFinished / 1000}s"
                } else {
                    ""
                }
                // Writes only when the value is true, which avoids repeated false updates on every
                // tick.
                if (verifyCodeClickable.value == true) verifyCodeClickable.value =
                    false
                verifyCodeViewContent.value = content
            }

            override fun onFinish() {
                // When the countdown ends, the button text and clickability are restored.
                resetSendMessageBtn()
            }
        }.start()
    }

    /**
     * 重置获取验证码按钮
     */
    private fun resetSendMessageBtn() {
        verifyCodeViewContent.value =BaseApplication.instance.getString(R.string.account_binding_get_verify_code)
        verifyCodeClickable.value = true
    }

    override fun onCleared() {
        // Stops ticks from posting to LiveData after the ViewModel has been cleared.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * 清空验证码
     */
    fun clearVerifyCode() {
        mainCardVerifyCode.value = ""
    }

    /**
     * 获取主动接收的验证码后，绑定需要验证码
     */
    fun checkBindingVerifyCode(context: Context) {
        val verifyCode = mainCardVerifyCode.value
        // A null or empty code shows a toast and sends no request.
        if (verifyCode.isNullOrEmpty()) {
            ToastUtils.showToast(
                context, context.getString(R.string.account_binding_verify_code_hint)
            )
            return
        }
        doAccountBinding(context, verifyCode)
    }

    /**
     * 绑定
     */
    private fun doAccountBinding(context: Context, verifyCode: String) {
        val param = AccountBindParam(
            accountId, Constants.BUSINESS_TYPE_BIND,
            marketId, accountPhoneNumber, verifyCode
        )
        launch {
            // accountBindSuccess takes the converted result, and the provider's saved info is
            // cleared only on a true result.
            baseRepository.bindAccount(param).onSuccess {
                val bindResult = DataConvert.accountBindCovert(it)
                accountBindSuccess.value = bindResult
                if (bindResult) {
                    AccountBindInfoProvider.getInstance(context).clearAccountBindInfo()
                }
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 账户id
     */
    val accountId: Long
        get() {
            // Returns the checked account's ID only when the account is not already bound.
            // Otherwise, or with no result, it returns -1.
            accountBindingInfoCheck.value?.let { checkBean ->
                if (!checkBean.bindAccountFlag) {
                    return checkBean.accountId
                }
            }
            return -1
        }

    /**
     * 账户手机号
     */
    private val accountPhoneNumber: String
        get() {
            // Follows the same rule as accountId, with "" as the fallback.
            accountBindingInfoCheck.value?.let { checkBean ->
                if (!checkBean.bindAccountFlag) {
                    return checkBean.phoneNumber
                }
            }
            return ""
        }

    fun setMainCardMobile(){
        // Takes accountPhoneNumber from the check bean, which is null when there is no result.
        mainCardMobile.value = accountBindingInfoCheck.value?.accountPhoneNumber
    }

    /**
     * 清空核查信息
     */
    fun clearBindInfoCheck() {
        // After this, accountId is -1 and accountPhoneNumber is "" until a new check succeeds.
        mainCardStatus.value = null
        accountBindingInfoCheck.value = null
        errorMsg.value = null
        dialogErrorMessage.value = null
    }

    fun getUserIDInputHint(context: Context): String {
        // Reads the current type, so it must run after userIDType is updated. An unknown type
        // gives an empty hint.
        return when (userIDType.value) {
            Constants.ID_TYPE_PERSONAL -> context.getString(R.string.account_binding_personal_hint)
            Constants.ID_TYPE_SELF_SHOP -> context.getString(R.string.account_binding_self_shop_hint)
            Constants.ID_TYPE_COMPANY -> context.getString(R.string.account_binding_company_hint)
            else -> ""
        }
    }
}
