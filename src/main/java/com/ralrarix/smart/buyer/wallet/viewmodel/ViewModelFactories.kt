/*
 * Builds the wallet view models' factories, each wiring a fresh repository over a WalletApi
 * service from HttpClient. The top-up factory sits at the top level, and the withdrawal and
 * open-wallet factories sit under the single buyerWallet instance.
 */
package com.ralrarix.smart.buyer.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.wallet.repository.AccountStatusRepository
import com.ralrarix.smart.buyer.wallet.repository.TopUpRepository
import com.ralrarix.smart.buyer.wallet.repository.WalletRepository
import com.ralrarix.smart.buyer.wallet.repository.api.WalletApi

/**
 * ViewModel factories of the buyer wallet screens.
 */
object ViewModelFactories {

    val buyerWallet = BuyerWallet()

    private fun api(): WalletApi = HttpClient.getInstance().createColorService(WalletApi::class.java)

    /**
     * modelClass is not read: create always returns a TopUpViewModel on a new TopUpRepository. The
     * factory therefore fits only a request for that class, and the cast is unchecked.
     */
    fun provideTopUpViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TopUpViewModel(TopUpRepository(api())) as T
    }

    class BuyerWallet {
        fun withdrawalFactory(): ViewModelProvider.Factory = BalanceWithdrawalModelFactory(WalletRepository(api()))

        fun openWalletFactory(): ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OpenWalletViewModel(AccountStatusRepository(api())) as T
        }
    }
}
