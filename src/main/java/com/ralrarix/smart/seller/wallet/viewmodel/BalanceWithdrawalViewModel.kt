/*
 * Drives the balance withdrawal screen: loadData requests the bound card list and the balance, and
 * DataConvert turns each into its own LiveData, while every failed request writes its value to the
 * inherited errorMsg. withdrawalAmount reads the entered text from withdrawAmount and shows a
 * toast for empty or zero input; otherwise it sends a withdrawal for the first bound card. Because
 * that card id comes from bindCardInfoData, loadData needs to have succeeded before a withdrawal
 * can carry a card id.
 */
package com.ralrarix.smart.seller.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.wallet.repository.BalanceRepository
import com.ralrarix.smart.seller.wallet.data.BindCardInfoBean
import com.ralrarix.smart.seller.wallet.data.DataConvert
import com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean
import com.ralrarix.smart.seller.wallet.data.WithdrawParam
import com.ralrarix.smart.seller.wallet.R

/**
 * 余额提现ViewModel
 *
 * @property withdrawAmount 提现金额
 * @property bindCardInfoData 绑定卡信息
 * @property queryBalanceInfoData 查询余额信息
 * @property withdrawAmountStatus 提现状态
 *
 * @constructor 构造函数
 * @param repository 余额提现仓库
 */
class BalanceWithdrawalViewModel(repository: BalanceRepository) :
    BaseViewModel<BalanceRepository>(repository) {
    /**
     * Raw text of the amount; it is parsed only when withdrawalAmount runs.
     */
    val withdrawAmount = MutableLiveData<String>()
    /**
     * Only the first entry's bindCardId is used when a withdrawal is sent.
     */
    val bindCardInfoData = MutableLiveData<ArrayList<BindCardInfoBean>>()
    val queryBalanceInfoData = MutableLiveData<QueryBalanceInfoBean>()
    val withdrawAmountStatus = MutableLiveData<Boolean>()

    /**
     * 加载数据
     */
    fun loadData() {
        // Each request fills its own LiveData, so one failing leaves the other's data unaffected.
        getBindCardInfo()
        queryBalance()
    }

    /**
     * 获取绑定卡信息
     */
    private fun getBindCardInfo() {
        launch {
            baseRepository.bindCardInfo().onSuccess {
                bindCardInfoData.value = DataConvert.bindCardInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 查询余额
     */
    private fun queryBalance() {
        launch {
            baseRepository.queryBalance().onSuccess {
                queryBalanceInfoData.value = DataConvert.queryBalanceConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

    /**
     * 提现金额
     */
    fun withdrawalAmount() {
        val amount = withdrawAmount.value
        when {
            amount.isNullOrEmpty() -> {
                showToast(
                    AppContextHolder.getApplication()!!,
                    AppContextHolder.getApplication()!!.getString(R.string.seller_wallet_withdraw_amount)
                )
                return
            }
            // A zero amount or a text that is not a number is caught here; no request is sent.
            (amount.toDoubleOrNull() ?: 0.0) == 0.0 -> {
                showToast(
                    AppContextHolder.getApplication()!!,
                    AppContextHolder.getApplication()!!.getString(R.string.seller_wallet_please_amount)
                )
            }

            else -> {
                launch {
                    baseRepository.withdraw(
                        WithdrawParam(
                            bindCardInfoData.value?.firstOrNull()?.bindCardId,
                            amount.toDouble()
                        )
                    ).onSuccess {
                        // Observers learn the outcome from this flag, true on success and false on
                        // failure.
                        withdrawAmountStatus.value = true
                    }.onError {
                        errorMsg.value = it
                        // The error message is set before the flag turns false.
                        withdrawAmountStatus.value = false
                    }
                }
            }
        }
    }
}
