/*
 * Creates ViewModelProvider factories for the wallet screens, each building its view model over a
 * new repository on SellerWalletApi. ViewModelFactoryProvider forwards to the same functions.
 */
package com.ralrarix.smart.seller.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.seller.wallet.repository.BalanceRepository
import com.ralrarix.smart.seller.wallet.repository.ShopWalletRepository
import com.ralrarix.smart.seller.wallet.repository.TopUpRepository
import com.ralrarix.smart.seller.wallet.repository.api.SellerWalletApi

/**
 * ViewModel factories of the seller wallet screens.
 */
object ViewModelFactories {

    /**
     * Runs again on every call. Nothing here caches the service.
     */
    private fun api(): SellerWalletApi = HttpClient.getInstance().createColorService(SellerWalletApi::class.java)

    fun balanceWithdrawalFactory(): ViewModelProvider.Factory = BalanceWithdrawalModelFactory(BalanceRepository(api()))

    /**
     * The lambda runs on every create call, so each view model it builds gets a fresh
     * ShopWalletRepository and service.
     */
    fun shopTaskFactory(): ViewModelProvider.Factory = factory { ShopTaskViewModel(ShopWalletRepository(api())) }

    fun topUpFactory(): ViewModelProvider.Factory = factory { TopUpViewModel(TopUpRepository(api())) }

    /**
     * Ignores modelClass and returns whatever the lambda builds, so each factory suits only its
     * own view model's class.
     */
    private fun factory(create: () -> ViewModel): ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
        // The cast is unchecked. A mismatched class fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}

/** The same factories, under the name the dialogs use. */
object ViewModelFactoryProvider {
    /**
     * Each call builds a new factory. Nothing is shared with earlier calls.
     */
    fun shopTaskFactory(): ViewModelProvider.Factory = ViewModelFactories.shopTaskFactory()

    fun topUpFactory(): ViewModelProvider.Factory = ViewModelFactories.topUpFactory()
}
