/*
 * Backs the bank-card amount verification screen by keeping its state in LiveData. loadData starts
 * two repository queries: one for the bound card list and one for the binding status. Each query
 * maps its response through AccountInfoMapper into its own LiveData, or writes the error to
 * errorMsg. verifyCard checks the amount typed into paymentVerificationAmount, then sends it with
 * the first bound card's id. It reports the outcome through verifyCardStatus, failurePrompt and
 * verifyFailurePrompt, so it needs the card list from loadData to have arrived first.
 */
package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.repository.AccountInfoMapper
import com.ralrarix.smart.buyer.mine.repository.BankCardRepository
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardParam

import java.util.ArrayList

/**
 * 验证银行卡viewmodel
 */
class VerifyCardViewModel(repository: BankCardRepository) :
    BaseViewModel<BankCardRepository>(repository) {
    val paymentVerificationAmount = MutableLiveData<String>()
    val bindCardInfoData = MutableLiveData<ArrayList<BindCardInfoBean>>()
    val bindCardStatusInfoData = MutableLiveData<BindCardStatusInfoBean>()
    val verifyCardInfoData = MutableLiveData<VerifyCardInfoBean>()

    //金额验证结果
    val verifyCardStatus = MutableLiveData<Boolean>()
    val failurePrompt = MutableLiveData<Boolean>()
    val verifyFailurePrompt = MutableLiveData<String>()

    fun loadData() {
        getBindCardInfo()
        getBindCardStatus()
    }


    /**
     * 查询绑定银行卡信息
     */
    private fun getBindCardInfo() {
        launch {
            val result = baseRepository.queryBindCardList().onSuccess {
                bindCardInfoData.value = AccountInfoMapper.mapBindCards(it)
            }
            result.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 查询银行卡绑定状态信息
     */
    private fun getBindCardStatus() {
        launch {
            val result = baseRepository.queryBindCardStatus().onSuccess {
                bindCardStatusInfoData.value = AccountInfoMapper.mapBindCardStatus(it)
            }
            result.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 金额验证
     */
    fun verifyCard() {
        // Hides a failure prompt left from an earlier attempt before validating again; the value
        // is written only when it is currently true, so an unchanged false is not re-emitted.
        if (failurePrompt.value == true) {
            failurePrompt.value = false
        }

        val amount = paymentVerificationAmount.value
        if (amount.isNullOrEmpty()) {
            ToastUtils.showToast(
                BaseApplication.getInstance(), BaseApplication.getInstance().getString(
                    R.string.buyer_mine_amount_not_can_empty
                )
            )
            return
        }
        // Only the exact text "0" is caught here; input such as "0.00" or "00" passes on to the
        // request.
        if (amount == "0") {
            ToastUtils.showToast(
                BaseApplication.getInstance(), BaseApplication.getInstance().getString(
                    R.string.buyer_mine_please_amount
                )
            )
            return
        }
        launch {
            // Reads element 0 of the card list with non-null assertions, so the list must be
            // loaded, non-empty and carry a bindCardId; the amount text is parsed with toFloat,
            // e.g. "12.5" becomes 12.5f.
            val verifyCardParam =
                VerifyCardParam(
                    bindCardInfoData.value!![0].bindCardId!!,
                    amount.toFloat()
                )
            val result = baseRepository.verifyCard(verifyCardParam).onSuccess {
                verifyCardInfoData.value = AccountInfoMapper.mapVerifyCard(it)
                verifyCardStatus.value = true
                failurePrompt.value = false
            }
            // A failure message goes to both the shared errorMsg and the screen-specific
            // verifyFailurePrompt, and sets failurePrompt to true so the next verifyCard call
            // clears it first.
            result.onError {
                errorMsg.value = it
                verifyFailurePrompt.value = it
                verifyCardStatus.value = false
                failurePrompt.value = true
            }
        }
    }

    /**
     * Setting an empty string means a verifyCard call made right after is stopped by the
     * empty-amount check.
     */
    fun clearContent(){
        paymentVerificationAmount.value = ""
    }

}
