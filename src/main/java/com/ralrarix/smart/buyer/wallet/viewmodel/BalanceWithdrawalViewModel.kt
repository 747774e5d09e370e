/*
 * Backs a balance withdrawal screen: loadData fetches the bound cards and the balance through
 * WalletRepository, converts them with DataConvert and publishes them as LiveData. The amount the
 * user enters arrives in withdrawAmount. withdrawalAmount checks that amount, then sends it with
 * the first bound card's id. Outcomes go to sellerWalletAmountWithdrawData, and failure messages
 * go to the inherited errorMsg.
 */
package com.ralrarix.smart.buyer.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.repository.WalletRepository
import com.ralrarix.smart.buyer.wallet.data.BindCardInfoBean
import com.ralrarix.smart.buyer.wallet.data.DataConvert
import com.ralrarix.smart.buyer.wallet.data.QueryBalanceInfoBean
import com.ralrarix.smart.buyer.wallet.data.WithdrawParam

/**
 *  余额提现viewModel
 **/

class BalanceWithdrawalViewModel(repository: WalletRepository) : BaseViewModel<WalletRepository>(repository) {

    //提现金额
    val withdrawAmount = MutableLiveData<String>()
    /**
     * withdrawalAmount takes the card id from this list's first entry, so the list is empty or
     * unset until getBindCardInfo succeeds.
     */
    val bindCardInfoData = MutableLiveData<ArrayList<BindCardInfoBean>>()
    val queryBalanceInfoData = MutableLiveData<QueryBalanceInfoBean>()
    val availableBalance = MutableLiveData<String>()
    val sellerWalletAmountWithdrawData = MutableLiveData<Boolean>()

    /**
     * 加载已绑定的卡列表和可用余额
     */
    fun loadData() {
        // Each request is started in its own launch block, and its success or error is handled
        // separately from the other.
        getBindCardInfo()
        queryBalance()
    }

    /**
     * 查询已绑定的卡列表
     */
    private fun getBindCardInfo() {
        launch {
            baseRepository.bindCardInfo()
                    .onSuccess {
                        bindCardInfoData.value = DataConvert.bindCardInfoConvert(it)
                    }.onError {
                        errorMsg.value = it
                    }
        }
    }

    /**
     *  查询可用余额
     */
    private fun queryBalance() {
        launch {
            baseRepository.queryBalance()
                    .onSuccess {
                        queryBalanceInfoData.value = DataConvert.queryBalanceConvert(it)
                        // Reads back the bean assigned on the line above and copies its available
                        // balance into a separate LiveData for the view.
                        availableBalance.value = queryBalanceInfoData.value!!.availableBalance
                    }.onError {
                        errorMsg.value = it
                    }
        }
    }

    /**
     * 提现操作
     */
    fun withdrawalAmount() {
        val withdraw = withdrawAmount.value
        if (withdraw.isNullOrEmpty()) {
            showToast(AppContextHolder.getApplication()!!, AppContextHolder.getApplication()!!.getString(R.string.buyer_wallet_withdraw_amount))
            return
        }

        // Any text whose numeric value is zero is rejected here. Any other non-empty text goes
        // on to the request.
        if (withdraw.toDoubleOrNull() == 0.0) {
            showToast(AppContextHolder.getApplication()!!, AppContextHolder.getApplication()!!.getString(R.string.buyer_wallet_please_amount))
            return
        }

        launch {
            // Sends the first bound card's id, or null when no card list has arrived or it is
            // empty; for example, the text "12.5" is sent as 12.5.
            baseRepository.withdraw(WithdrawParam(bindCardInfoData.value?.firstOrNull()?.bindCardId, withdraw.toDouble()))
                    .onSuccess {
                        sellerWalletAmountWithdrawData.value = true
                    }.onError {
                        errorMsg.value = it
                        // Setting false lets observers tell a failed withdrawal from one that was
                        // never attempted, since that case has no value at all.
                        sellerWalletAmountWithdrawData.value = false
                    }
        }
    }

}
