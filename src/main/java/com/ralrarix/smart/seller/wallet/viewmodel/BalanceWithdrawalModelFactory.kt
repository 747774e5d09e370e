/*
 * Builds a BalanceWithdrawalViewModel around the given BalanceRepository whatever modelClass is
 * requested, returning it cast to the requested type.
 */
package com.ralrarix.smart.seller.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.seller.wallet.repository.BalanceRepository

class BalanceWithdrawalModelFactory(private val repository: BalanceRepository): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BalanceWithdrawalViewModel(repository) as T
    }
}
