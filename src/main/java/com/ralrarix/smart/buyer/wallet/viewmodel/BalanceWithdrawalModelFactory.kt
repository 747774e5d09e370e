/*
 * Lets a ViewModelProvider construct BalanceWithdrawalViewModel with a WalletRepository, which the
 * no-argument default factory cannot supply.
 */
package com.ralrarix.smart.buyer.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.buyer.wallet.repository.WalletRepository

// 带参数的Factory
class BalanceWithdrawalModelFactory(private val repository: WalletRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BalanceWithdrawalViewModel(repository) as T
    }
}
