/*
 * Lets ViewModelProvider create IndividuatePushViewModel, injecting the AccountRepository held by
 * this factory.
 */
package com.ralrarix.smart.buyer.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel

class IndividuatePushViewModelFactory constructor(
    private val repository: AccountRepository) :ViewModelProvider.NewInstanceFactory(){
    /**
     * Whatever class is requested, this returns an IndividuatePushViewModel behind an unchecked
     * cast, so only that type may be requested here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        IndividuatePushViewModel(
            repository
        ) as T
}
