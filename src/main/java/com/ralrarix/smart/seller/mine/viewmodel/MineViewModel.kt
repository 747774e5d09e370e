/*
 * Fetches shop info and then the commission balance in one coroutine, and publishes the converted
 * balance for observers.
 */
package com.ralrarix.smart.seller.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.mine.repository.MineRepository
import com.ralrarix.smart.seller.mine.repository.data.BalanceInfo
import com.ralrarix.smart.seller.mine.repository.data.convertBalance
import com.ralrarix.smart.seller.mine.repository.data.convertShopData

class MineViewModel(
    repository: MineRepository
) : BaseViewModel<MineRepository>(repository) {

    val balanceInfo = MutableLiveData<BalanceInfo?>()

    fun loadData() {
        // Both requests run one after the other in this block, so the balance request starts only
        // after the shop info call returns.
        launch(false) {
            baseRepository.getShopInfo().onSuccess {
                convertShopData(it)
            }.onError {
            }
            baseRepository.getCommissionMoney().onSuccess {
                balanceInfo.value = convertBalance(it)
            }.onError {
                // On failure the balance is still set by converting null, so observers get a value
                // in either case.
                balanceInfo.value = convertBalance(null)
            }
        }
    }

}
