/*
 * Builds ViewModelProvider factories for the mine tab, the licence page and the card verification
 * page. The mine and licence factories each build a new repository over MineApi. The card page's
 * view model is built on whatever VerifyCardViewModel.getOrCreate returns for a VerifyCardApi
 * service.
 */
package com.ralrarix.smart.seller.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.seller.mine.repository.LicenseInfoRepository
import com.ralrarix.smart.seller.mine.repository.MineRepository
import com.ralrarix.smart.seller.mine.repository.api.MineApi
import com.ralrarix.smart.seller.mine.repository.api.VerifyCardApi

/**
 * Factories of the seller mine module's view models, over the color gateway.
 */
object MineViewModelFactories {

    /**
     * Calls createColorService again on every call. Nothing here caches the service.
     */
    private fun mineApi(): MineApi = HttpClient.instance.createColorService(MineApi::class.java)

    fun mineViewModelFactory(): MineViewModelFactory = MineViewModelFactory(MineRepository(mineApi()))

    /**
     * The anonymous factory ignores modelClass. Every create call builds a new
     * LicenseInfoViewModel over a new repository.
     */
    fun licenseInfoViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The cast is unchecked. If the factory is asked for another class, the ClassCastException
        // only shows up where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LicenseInfoViewModel(LicenseInfoRepository(mineApi())) as T
    }

    /**
     * Same pattern for the card page: modelClass is ignored.
     */
    fun verifyCardViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VerifyCardViewModel(VerifyCardViewModel.getOrCreate(
                HttpClient.instance.createColorService(VerifyCardApi::class.java))) as T
    }
}
