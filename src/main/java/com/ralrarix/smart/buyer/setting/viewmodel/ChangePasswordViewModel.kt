/*
 * Runs a two-step password change and holds its screen state in LiveData. Requesting a code starts
 * a 60-second resend countdown once the status call succeeds. A successful code check moves
 * nowStep to 2 and keeps the returned stepCode. Submitting the new password sends that stepCode
 * with both password fields, so nextStep must succeed before enterChangeClick. Each network call
 * picks one of two repository methods depending on LoginProvider's isBuyerRole.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.data.CheckMsgParamRequest
import com.ralrarix.smart.buyer.setting.data.UpdatePwdParamRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChangePasswordViewModel constructor(repository: AccountRepository) :
    BaseViewModel<AccountRepository>(repository) {
    /**
     * Set true when a code is requested, and back to false when the request fails or the countdown
     * completes.
     */
    var countdownStart: MutableLiveData<Boolean> = MutableLiveData(false)
    val phoneCountDownTime: MutableLiveData<String> =
        MutableLiveData("发送验证码")
    val phoneNumVerifyhint = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    /**
     * Starts at 1; only a successful code check in nextStep sets it to 2.
     */
    val nowStep = MutableLiveData(1)
    val isShowNewPwd = MutableLiveData(false)
    val isConfirmShowNewPwd = MutableLiveData(false)

    val updatePwdState = MutableLiveData<Boolean>()
    val newPwd = MutableLiveData<String>()
    val confirmNewPwd = MutableLiveData<String>()
    val isBuyerRole = MutableLiveData<Boolean>()
    /**
     * Assigned only when the status call succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countdownTimer: Job

    fun nextStep() {
        // TextUtils.isEmpty treats both null and "" as empty, so the request only runs with a real
        // code.
        if (TextUtils.isEmpty(verifyCode.value)) {
            ToastUtils.showToast(
                BaseApplication.instance.applicationContext,
                BaseApplication.instance.getString(R.string.buyer_setting_please_input_code)
            )
            return
        }

        launch {
            var params = CheckMsgParamRequest(verifyCode.value.toString())
            // Buyers check the code through verifyMsgParam and other roles through checkMsgParam.
            var result = if (LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole) {
                baseRepository.verifyMsgParam(params)
            } else {
                baseRepository.checkMsgParam(params)
            }
            result
                .onSuccess {
                    nowStep.value = 2
                    // Kept for the UpdatePwdParamRequest in enterChangeClick; stays null if the
                    // success body is null.
                    stepCode = it?.stepCode
                }
                .onError {
                    ToastUtils.showToast(BaseApplication.instance.applicationContext, it)
                }
        }
    }

    /**
     * Null until nextStep succeeds; enterChangeClick sends it as is.
     */
    var stepCode: String? = null

    //获取
    fun onObtainVerifyCodeClick() {
        countdownStart.value = true
        launch {
            var result = if (LoginProvider.getInstance(BaseApplication.instance).isBuyerRole) {
                baseRepository.fetchStatus()
            } else {
                baseRepository.queryStatus()
            }
            result
                .onSuccess {
                    // The countdown starts only for a non-null body with success set; otherwise
                    // the server message is shown if present and the flag is reset.
                    if (it != null && it.success) {
                        countdownTimer = startTimer(phoneCountDownTime) {
                            countdownStart.value = false
                        }
                    } else {
                        if (it != null) {
                            ToastUtils.showToast(BaseApplication.instance.applicationContext, it.message)
                        }
                        countdownStart.value = false
                    }
                }
                .onError {
                    countdownStart.value = false
                    ToastUtils.showToast(BaseApplication.instance.applicationContext, it)

                }
        }
    }

    /**
     * Collects the countdown in viewModelScope, posting "重新发送 N" each tick and then plain "重新发送"
     * before calling onComplet. onCompletion also runs if the job is cancelled, for example when
     * viewModelScope is cleared. postValue lets the updates come from any thread.
     */
    internal fun startTimer(countDownText: MutableLiveData<String>, onComplet: () -> Unit): Job {
        return viewModelScope.launch {
            flowCountDownTime(60).flowOn(Dispatchers.Default).onEach {
                countDownText.postValue("重新发送 $it")
            }.onCompletion {
                countDownText.postValue("重新发送")
                onComplet.invoke()
            }.flowOn(Dispatchers.Main).collect()
        }
    }

    private fun flowCountDownTime(countDownTime: Int): Flow<Int> {
        return flow {
            // Emits countDownTime down to 0 inclusive and waits 1000 ms after each value. For 60
            // that is 61 values, and the flow completes about 61 seconds after it starts.
            for (i in countDownTime downTo 0) {
                emit(i)
                delay(1000)
            }
        }
    }

    fun enterChangeClick() {
        if (!checkValidPassword()) {
            ToastUtils.showToast(
                BaseApplication.instance.applicationContext,
                BaseApplication.instance.getString(R.string.buyer_setting_checkout_pwd_hint)
            )
            return
        }
        launch {
            // On null LiveData values, toString gives "null". That never gets here, because the
            // check above rejects its 4 characters.
            var params = UpdatePwdParamRequest(stepCode, newPwd.value.toString(), confirmNewPwd.value.toString())
            var result = if (LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole) {
                baseRepository.resetPassword(params)
            } else {
                baseRepository.updatePassword(params)
            }

            result
                .onSuccess {
                    // Counts as success only when data is exactly true; any other body falls
                    // through to the server message.
                    if (it?.data == true) {
                        updatePwdState.value = true
                        ToastUtils.showToast(
                            BaseApplication.instance.applicationContext, BaseApplication.instance.applicationContext
                                .getString(R.string.buyer_setting_updata_success)
                        )
                    } else {
                        if (it != null) {
                            ToastUtils.showToast(BaseApplication.instance.applicationContext, it.message)
                        }
                    }
                }
                .onError {
                    if (it != null) {
                        ToastUtils.showToast(BaseApplication.instance.applicationContext, it)
                    }
                }
        }
    }

    /**
     * Both trimmed fields must be non-empty and at least 6 characters long. For example, "  abc12
     * " trims to "abc12", which has 5 characters, so it fails.
     */
    private fun checkValidPassword(): Boolean {
        if (!TextUtils.isEmpty(newPwd.value.toString().trim()) && !TextUtils.isEmpty(
                confirmNewPwd.value.toString().trim()
            )
        ) {
            if (newPwd.value.toString().trim().length < 6 || confirmNewPwd.value.toString().trim().length < 6) {
                return false
            } else {
                return true
            }
        }

        return false
    }

    /**
     * Records the current role. It fills SharedLiveData.phoneText only when that is blank, masking
     * the account by keeping its first three characters and everything from index 7.
     */
    fun loadData() {
        isBuyerRole.value = LoginProvider.getInstance(BaseApplication.instance).isBuyerRole
        if (SharedLiveData.phoneText.value.isNullOrBlank()) {
            val login = LoginProvider.getInstance(BaseApplication.instance)
            val userInfoData: String? = login.account
            if (userInfoData != null && userInfoData.isNotEmpty()) {
                val userInfoDataStart = userInfoData.substring(0, 3)
                val userInfoDataEnd = userInfoData.substring(7, userInfoData.length)
                // For example, "13812345678" becomes "138" + "****" + "5678", giving
                // "138****5678".
                val userInfoDataMask = userInfoDataStart + "****" + userInfoDataEnd
                SharedLiveData.phoneText.value = userInfoDataMask
            }
        }
    }
}
