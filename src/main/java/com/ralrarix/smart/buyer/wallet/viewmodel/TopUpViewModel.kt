/*
 * Loads the account info for top-up from the repository inside launch, converting a success into a
 * TopUpInfoBean on topUpInfoData and a failure into errorMsg; getAccountInfo is private, so
 * loadData is the only way in.
 */
package com.ralrarix.smart.buyer.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.wallet.repository.TopUpRepository
import com.ralrarix.smart.buyer.wallet.data.DataConvert
import com.ralrarix.smart.buyer.wallet.data.TopUpInfoBean

class TopUpViewModel(repository: TopUpRepository) :
    BaseViewModel<TopUpRepository>(repository) {

    val topUpInfoData = MutableLiveData<TopUpInfoBean>()

    fun loadData(){
        this.getAccountInfo()
    }

    private fun getAccountInfo() {
        launch {
            baseRepository.getAccountInfo().onSuccess {
                // Every loadData call starts its own fetch, so repeated calls can each post a
                // value.
                topUpInfoData.value = DataConvert.accountInfoConvert(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
