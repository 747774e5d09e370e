/*
 * Backs a card recharge screen. It loads recharge info from the repository into LiveData, checks
 * each entered amount against the loaded limit to drive the tips text and the button state, and
 * submits a payment with the bound account id and the entered amount. handleAfterInput depends on
 * loadRechargeData having set rechargeInfo first. Until then the limit reads as 0.0, so any
 * non-zero amount counts as over the limit. Results and errors reach the view only through these
 * LiveData fields and the base class's errorPage and showToastEvent.
 */
package com.ralrarix.smart.recharge.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.data.ErrorPageInfo
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.exception.ErrorBusinessExceptionEnum
import com.ralrarix.smart.recharge.R
import com.ralrarix.smart.recharge.data.DataConvert
import com.ralrarix.smart.recharge.data.RechargeInfo
import com.ralrarix.smart.recharge.data.RechargePayParam
import com.ralrarix.smart.recharge.data.RechargePayResponse
import com.ralrarix.smart.recharge.repository.RechargeRepository

class CardRechargeViewModel(repository: RechargeRepository) :
    BaseViewModel<RechargeRepository>(repository) {

    val rechargeInfo = MutableLiveData<RechargeInfo>()
    val inputNum = MutableLiveData<String>()
    val showOverNumTips = MutableLiveData<String?>()
    val rechargeBtnEnable = MutableLiveData<Boolean>()

    val rechargePayCheck = MutableLiveData<RechargePayResponse>()

    val jumpingBank = MutableLiveData<Boolean>()

    /**
     * Built once per view model and reused for every failed load.
     */
    val netErrorPageInfo = ErrorPageInfo(
        ContextCompat.getDrawable(
            BaseApplication.instance,
            R.drawable.adapter_icon_page_empty
        ),
        BaseApplication.instance.getString(R.string.http_network_error)
    )

    fun loadRechargeData() {
        launch {
            baseRepository.getRechargeInfo().onSuccessSuspend {
                rechargeInfo.value = DataConvert.convertRechargeInfo(it)
            }.onError {
                errorPage.value = netErrorPageInfo
            }
        }
    }

    fun handleAfterInput(inputNum: Double) {
        // A missing or unparsable limit becomes 0.0. For example, with limit "500", an input of
        // 600.0 shows the tips and disables the button, while 500.0 clears the tips and enables
        // it.
        val rechargeLimit = rechargeInfo.value?.rechargeLimit?.toDoubleOrNull() ?: 0.0
        if (inputNum == 0.0) {
            showOverNumTips.value = null
            rechargeBtnEnable.value = false
        } else if (inputNum > rechargeLimit) {
            showOverNumTips.value = BaseApplication.instance.getString(
                R.string.recharge_over_num_tips,
                rechargeInfo.value?.rechargeLimit
            )
            rechargeBtnEnable.value = false
        } else if (inputNum <= rechargeLimit) {
            rechargeBtnEnable.value = true
            showOverNumTips.value = null
        }
    }

    fun recharge() {
        launch {
            // The amount sent is inputNum's current string, not the Double checked in
            // handleAfterInput.
            baseRepository.payRecharge(
                RechargePayParam(
                    LoginProvider.getInstance(BaseApplication.instance).bindingAccountId.toString(),
                    inputNum.value
                )
            ).onSuccessSuspend {
                rechargePayCheck.value = it
            }.onErrorWithCode { code, msg ->
                // An unbound account is not reported as a toast
                if (code != ErrorBusinessExceptionEnum.DLAccountUnboundException.code) {
                    showToastEvent.value = msg
                }
            }
        }
    }
}
