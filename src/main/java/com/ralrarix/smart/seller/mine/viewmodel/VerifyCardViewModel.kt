/*
 * Backs a bank-card small-amount verification screen. loadData starts two independent coroutines
 * that fill bindCardInfoData and bindCardStatusInfoData. verifyCard checks the amount the user
 * entered, then submits it against the first bound card and publishes the outcome through
 * verifyCardStatus, failurePrompt and the converted result. Every request failure also goes to
 * errorMsg. verifyCard relies on loadData having filled bindCardInfoData first.
 */
package com.ralrarix.smart.seller.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.mine.R
import com.ralrarix.smart.seller.mine.repository.VerifyCardRepository
import com.ralrarix.smart.seller.mine.repository.api.VerifyCardApi
import com.ralrarix.smart.seller.mine.repository.data.BindCardInfoBean
import com.ralrarix.smart.seller.mine.repository.data.BindCardStatusInfoBean
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardInfoBean
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardParam
import com.ralrarix.smart.seller.mine.repository.data.bindCardInfoConvert
import com.ralrarix.smart.seller.mine.repository.data.bindCardStatusConvert
import com.ralrarix.smart.seller.mine.repository.data.verifyCardInfoConvert

class VerifyCardViewModel constructor(repository: VerifyCardRepository) :
    BaseViewModel<VerifyCardRepository>(repository) {

    companion object {

        @Volatile
        private var instance: VerifyCardRepository? = null

        /**
         * Double-checked locking: the volatile read and the synchronized block make concurrent
         * callers share one repository. Once it exists, the api passed in later calls is ignored.
         */
        fun getOrCreate(api: VerifyCardApi) =
            instance ?: synchronized(this) {
                instance ?: VerifyCardRepository(api).also { instance = it }
            }
    }

    // 支付验证金额
    val paymentVerificationAmount = MutableLiveData<String>()

    // 卡信息
    val bindCardInfoData = MutableLiveData<ArrayList<BindCardInfoBean>>()

    // 银行卡状态信息
    val bindCardStatusInfoData = MutableLiveData<BindCardStatusInfoBean>()

    // 绑卡小额验证金额信息
    val verifyCardInfoData = MutableLiveData<VerifyCardInfoBean>()

    // 验证卡状态
    val verifyCardStatus = MutableLiveData<Boolean>()

    // 验证错误提示
    val failurePrompt = MutableLiveData<Boolean>()

    // 验证错误提示
    val verifyFailurePrompt = MutableLiveData<String>()

    /**
     * The two requests run in separate launches, so their results can arrive in either order.
     */
    fun loadData() {
        getBindCardInfo()
        getBindCardStatus()
    }

    private fun getBindCardInfo() {
        launch {
            baseRepository.getBindCardInfo().onSuccess { resp ->
                val bindCardInfo = bindCardInfoConvert(resp)
                bindCardInfoData.value = bindCardInfo
            }.onError { msg ->
                errorMsg.value = msg
            }
        }
    }

    private fun getBindCardStatus() {
        launch {
            baseRepository.getBindCardStatus().onSuccess { statusInfo ->
                val bindCardStatusInfo = bindCardStatusConvert(statusInfo)
                bindCardStatusInfoData.value = bindCardStatusInfo
            }.onError { msg ->
                errorMsg.value = msg
            }
        }
    }

    fun verifyCard() {
        // Clearing the flag first means a repeated failure shows observers a false-then-true
        // change instead of an unchanged true.
        if (failurePrompt.value == true) {
            failurePrompt.value = false
        }
        val amount = paymentVerificationAmount.value
        // A null or empty amount only shows a toast and sends no request.
        if (amount.isNullOrEmpty()) {
            showToast(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.seller_mine_amount_not_can_empty)
            )
            return
        } else if (amount == "0") {
            showToast(
                BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.seller_mine_please_amount)
            )
            return
        }
        launch {
            // The request needs bindCardInfoData to be loaded and non-empty, with a non-null
            // bindCardId on element 0, or the !! throws. Non-numeric text such as "abc" makes
            // toFloat throw.
            baseRepository.verifyCard(
                VerifyCardParam(
                    bindCardInfoData.value!![0].bindCardId!!,
                    amount.toFloat()
                )
            ).onSuccess {
                verifyCardInfoData.value = verifyCardInfoConvert(it)
                verifyCardStatus.value = true
                failurePrompt.value = false
            }.onError {
                // The message goes both to the screen-specific prompt and to the shared errorMsg.
                verifyFailurePrompt.value = it
                errorMsg.value = it
                verifyCardStatus.value = false
                failurePrompt.value = true
            }
        }
    }

    fun clearContent() {
        // An empty string, like null, is caught by the isNullOrEmpty check in verifyCard.
        paymentVerificationAmount.value = ""
    }
}
