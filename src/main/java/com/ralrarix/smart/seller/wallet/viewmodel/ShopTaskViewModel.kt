/*
 * Loads a seller's wallet state (account info, balance and deposit info) from ShopWalletRepository
 * and publishes each result to its own LiveData for the UI to observe. Each request runs in a
 * separate launch block, and any failure writes its message to errorMsg. queryBalanceRefresh
 * fetches deposit info only after a successful balance read. sellerPayDeposit reports its outcome
 * as a boolean.
 */
package com.ralrarix.smart.seller.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.wallet.repository.ShopWalletRepository
import com.ralrarix.smart.seller.wallet.data.BusinessCategoryWarrantyBean
import com.ralrarix.smart.seller.wallet.data.DataConvert
import com.ralrarix.smart.seller.wallet.data.QueryBalanceInfoBean
import com.ralrarix.smart.seller.wallet.data.TopUpInfoBean

class ShopTaskViewModel(
    repository: ShopWalletRepository
) : BaseViewModel<ShopWalletRepository>(repository) {
    val bankCardInfo = MutableLiveData<TopUpInfoBean>()
    /**
     * Kept private; only its availableBalance leaves the class, as a Double.
     */
    private val queryBalanceInfoBean = MutableLiveData<QueryBalanceInfoBean>()
    val availableBalance = MutableLiveData<Double>()
    val currentStep = MutableLiveData<Int>()
    val totalStep = MutableLiveData<Int>()
    val businessCategoryWarranty = MutableLiveData<BusinessCategoryWarrantyBean>()
    /**
     * Set to true when payDeposit succeeds and false when it fails, so observers can tell the two
     * outcomes apart.
     */
    val payDepositAmount = MutableLiveData<Boolean>()

    /**
     * Delegates straight to getSellerAccountInfo.
     */
    private fun getAccountInfo() {
        getSellerAccountInfo()
    }

    private fun getSellerAccountInfo() {
        launch {
            baseRepository.fetchAccountInfo()
                .onSuccess { bankCardInfo.value = DataConvert.accountInfoConvert(it) }
                .onError { errorMsg.value = it }
        }
    }

    private fun queryBalance() {
        launch {
            baseRepository.queryBalance()
                .onSuccess {
                    queryBalanceInfoBean.value = DataConvert.queryBalanceConvert(it)
                    // Reads back the value just set, and the !! assertions throw if the converted
                    // bean or its availableBalance is null.
                    availableBalance.value =
                        queryBalanceInfoBean.value!!.availableBalance!!.toDouble()
                }
                .onError { errorMsg.value = it }
        }
    }

    fun queryBalanceRefresh() {
        launch {
            baseRepository.queryBalance()
                .onSuccess {
                    queryBalanceInfoBean.value = DataConvert.queryBalanceConvert(it)
                    availableBalance.value =
                        queryBalanceInfoBean.value!!.availableBalance!!.toDouble()
                    // Runs only on success, so a failed balance query leaves
                    // businessCategoryWarranty unchanged.
                    getDepositInfoByVenderId()
                }
                .onError { errorMsg.value = it }
        }
    }

    internal fun getDepositInfoByVenderId() {
        launch {
            // The id is fixed at 111, not passed in by the caller.
            baseRepository.fetchDepositInfo(111)
                .onSuccess { businessCategoryWarranty.value = DataConvert.depositInfoConvert(it) }
                .onError { errorMsg.value = it }
        }
    }

    fun sellerPayDeposit() {
        launch {
            baseRepository.payDeposit()
                .onSuccess { payDepositAmount.value = true }
                .onError {
                    payDepositAmount.value = false
                    errorMsg.value = it
                }
        }
    }

    /**
     * None of the three calls waits for another, so results can arrive in any order.
     */
    fun loadData() {
        getAccountInfo()
        queryBalance()
        getDepositInfoByVenderId()
    }
}
