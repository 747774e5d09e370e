/*
 * Fetches the account status from the repository inside launch, converts a success into
 * AccountInfo on accountData and copies a failure into errorMsg; loadData only starts that fetch.
 */
package com.ralrarix.smart.buyer.wallet.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.wallet.repository.AccountStatusRepository
import com.ralrarix.smart.buyer.wallet.data.AccountInfo
import com.ralrarix.smart.buyer.wallet.data.DataConvert

class OpenWalletViewModel(repository: AccountStatusRepository) :
    BaseViewModel<AccountStatusRepository>(repository) {

    val accountData = MutableLiveData<AccountInfo>()

    fun loadData(){
        this.getAccountStatus()
    }

    fun getAccountStatus() {
        launch {
            baseRepository.getAccountStatus().onSuccess {
                // LiveData.value may only be set on the main thread, so these callbacks must run
                // there.
                accountData.value = DataConvert.convertAccountStatus(it)
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
