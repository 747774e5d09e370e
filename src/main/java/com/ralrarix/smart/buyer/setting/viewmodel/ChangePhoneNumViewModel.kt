/*
 * Runs a two-step phone number change and exposes its state as LiveData for the screen. Step one
 * checks status before counting down for the old number's SMS code, then verifies the code typed
 * by the user; success moves nowStep to 2 and keeps the returned stepCode. Step two sends a code
 * to the new number along with that stepCode, then submits the new number and its code, setting
 * finishEvent on success. Every network call picks one of two repository methods depending on
 * whether LoginProvider reports the buyer role. hasOldStart and hasNewStart block repeat requests
 * until a countdown ends or a request fails.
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
import com.ralrarix.smart.buyer.setting.data.CheckCodeRequest
import com.ralrarix.smart.buyer.setting.data.SendSmsCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ChangePhoneNumViewModel(repository: AccountRepository) : BaseViewModel<AccountRepository>(repository) {


    /**
     * Null until nextStep succeeds; sent unchanged in SendSmsCodeRequest, so the new-number step
     * relies on step one finishing first.
     */
    var stepCode:String? = null
    /**
     * Both jobs are assigned only when a countdown starts, so reading them earlier throws for an
     * uninitialized lateinit property.
     */
    lateinit var oldTimer : Job
    lateinit var newTimer : Job

    /**
     * Starts as false so the non-null assertions in the click handlers do not throw; stays true
     * from a click until the countdown completes or the request fails.
     */
    var hasOldStart : MutableLiveData<Boolean> = MutableLiveData(false)
    var hasNewStart : MutableLiveData<Boolean> = MutableLiveData(false)

    val finishEvent = MutableLiveData<Boolean>()
    //旧手机号
    val oldPhoneNum = SharedLiveData.phoneText
    //验证码
    val oldPhoneCode = MutableLiveData<String>()
    //倒计时-发送验证码
    val oldPhoneLeftTime = MutableLiveData<String>("发送验证码")

    //新号码
    val newPhoneNum = MutableLiveData<String>()
    //验证码
    val newPhoneCode = MutableLiveData<String>()
    //倒计时-发送验证码
    val newPhoneLeftTime = MutableLiveData<String>("发送验证码")

    // 当前步骤
    val nowStep = MutableLiveData<Int>(1)

    /**
     * 获取原来的短信验证码
     */
    fun onOldGetCodeClick() {

        // Ignores taps while a request or countdown for the old number is running.
        if(hasOldStart.value!!) return
        hasOldStart.value = true

        launch {
            // Non-buyer roles call queryStatus and buyers call fetchStatus; both results go
            // through the same handling.
            val result = if(!LoginProvider.getInstance(BaseApplication.instance).isBuyerRole){
                baseRepository.queryStatus()
            }else{
                baseRepository.fetchStatus()
            }
            result.onSuccess { status ->
                if (status?.data==true){
                    // The completion callback clears the guard, so another code can be requested
                    // once the countdown ends.
                    oldTimer =startTimer(oldPhoneLeftTime, onComplet = {
                        hasOldStart.value = false
                    })
                }else{
                    status?.let {
                        ToastUtils.showToast(BaseApplication.instance.applicationContext,it.message)

                    }
                    // Resets the guard so the user can retry after a refused request.
                    hasOldStart.value = false
                }

            }.onError {message->
                hasOldStart.value = false
                ToastUtils.showToast(BaseApplication.instance.applicationContext, message)
            }
        }
    }

    /**
     * 下一步
     */
    fun nextStep(){

        // Only emptiness is checked here; the server decides whether the code is right.
        if (TextUtils.isEmpty(oldPhoneCode.value)) {
            ToastUtils.showToast(BaseApplication.instance.applicationContext,BaseApplication.instance.getString(R.string.buyer_setting_please_input_code))
            return
        }
        launch {
            val result = if(!LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole){
                baseRepository.verifySmsCode(oldPhoneCode.value!!)
            }else{
                baseRepository.verifySmsCodeResult(oldPhoneCode.value!!)
            }

            result.onSuccess {
                // Switching to step 2 and storing stepCode together lets onNewGetCodeClick send
                // the token with the new number.
                nowStep.value = 2
                stepCode = it?.stepCode
            }.onError {message->
                ToastUtils.showToast(BaseApplication.instance.applicationContext, message)
            }
        }
    }


    /**
     * 获取新的短信验证码
     */
    fun onNewGetCodeClick(){

        // Validation runs before the guard is set, so an invalid number never leaves hasNewStart
        // stuck at true.
        if(!checknewPhoneNum(newPhoneNum.value)){
            return
        }

        if(hasNewStart.value!!) return
        hasNewStart.value = true
        launch {
            val result = if(!LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole){
                baseRepository.sendSmsCode(SendSmsCodeRequest(newPhoneNum.value,stepCode))
            }else{
                baseRepository.resendSmsCode(SendSmsCodeRequest(newPhoneNum.value, stepCode))
            }
            result.onSuccess { info->
                if (info?.success == true){
                    newTimer = startTimer(newPhoneLeftTime){
                        hasNewStart.value = false
                    }
                }else{
                    info?.let {
                        ToastUtils.showToast(BaseApplication.instance.applicationContext, it.message)
                    }
                    hasNewStart.value = false
                }
            }.onError {message->
                hasNewStart.value = false
                ToastUtils.showToast(BaseApplication.instance.applicationContext, message)
            }
        }
    }

    /**
     * 计时器
     */
    private  fun startTimer(leftTime: MutableLiveData<String>,onComplet:()->Unit):Job{
        // Runs in viewModelScope, so the countdown is cancelled when the ViewModel is cleared, and
        // onCompletion still runs on cancellation.
        return viewModelScope.launch {
            flow {
                // Emits 121 values from 120 down to 0, one second apart, so the label goes from
                // "重新发送 120" to "重新发送 0" over about two minutes.
                for (value in 120 downTo 0) {
                    emit(value)
                    delay(1000)

                }
            }.flowOn(Dispatchers.Default)
                .onEach {
                    // postValue can be called from any thread, so the update does not depend on
                    // which dispatcher runs this stage.
                    leftTime.postValue("重新发送 $it")
                }
                .onCompletion {
                    leftTime.postValue("重新发送")
                    // Runs after the last value or on cancellation, handing control back to the
                    // caller's guard reset.
                    onComplet()
                }
                .flowOn(Dispatchers.Main)
                .collect()
        }
    }

    /**
     * 检查新手机号是否合法
     */
    private fun checknewPhoneNum(phoneNumber: String?): Boolean {
        val context = BaseApplication.instance.applicationContext
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(context, context.getString(R.string.buyer_setting_input_new_phonenum))
            return false
        }
        // Only the leading "1" and a length of 11 are checked; for example "12345678901" passes
        // and "1234567890" fails on length.
        if (phoneNumber!!.startsWith("1") && phoneNumber.length == 11) {
            return true
        }
        ToastUtils.showToast(context, context.getString(R.string.buyer_setting_input_right_phonenum))
        return false
    }

    /**
     * 完成修改
     */
    fun enterChangeClick(){



        // Uses the same number check as sending the code, then requires a non-empty code.
        if(!checknewPhoneNum(newPhoneNum.value)){
            return
        }
        if(TextUtils.isEmpty(newPhoneCode.value)){
            ToastUtils.showToast(BaseApplication.instance.applicationContext, BaseApplication.instance.getString(R.string.buyer_setting_please_input_code))
            return
        }
        launch {

            val result = if(!LoginProvider.getInstance(BaseApplication.instance.applicationContext).isBuyerRole){
                baseRepository.checkCode(CheckCodeRequest(mobile = newPhoneNum.value, authCode = newPhoneCode.value))
            }else{
                baseRepository.submitCheckCode(CheckCodeRequest(mobile = newPhoneNum.value, authCode = newPhoneCode.value))
            }

            result.onSuccess {
                it?.let {
                    // When data is true the screen is told to finish through finishEvent;
                    // otherwise the server message is shown. A null response shows nothing.
                    if (it.data){
                        finishEvent.value = true
                        ToastUtils.showToast(BaseApplication.instance.applicationContext, BaseApplication.instance.applicationContext.getString(R.string.buyer_setting_updata_success))
                    }else{
                        ToastUtils.showToast(BaseApplication.instance.applicationContext, it.message)
                    }
                }

            }.onError {message->
                ToastUtils.showToast(BaseApplication.instance.applicationContext, message)
            }
        }
    }
}
