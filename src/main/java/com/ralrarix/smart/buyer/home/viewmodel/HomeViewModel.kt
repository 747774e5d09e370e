/*
 * Keeps home-screen state in LiveData and loads the market list through the repository. A
 * successful result is converted into MarketBean items for observers, and a failure is posted to
 * errorMsg.
 */
package com.ralrarix.smart.buyer.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.home.repository.HomeRepository
import com.ralrarix.smart.buyer.home.data.DataConvert
import com.ralrarix.smart.buyer.home.data.MarketBean

class HomeViewModel(repository: HomeRepository) : BaseViewModel<HomeRepository>(repository) {

    val loginInfo = MutableLiveData<Boolean>()

    val marketList = MutableLiveData<ArrayList<MarketBean>>()

    fun getMarketList() {
        // Assigning value is only allowed on the main thread, so both callbacks must run there.
        launch {
            baseRepository.queryMarketList().onSuccess {
                marketList.value = DataConvert.marketListConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }

}
