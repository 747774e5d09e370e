package com.ralrarix.smart.seller.home.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.seller.home.api.HomeApi
import com.ralrarix.smart.seller.home.repository.HomeRepository

/**
 * Factories of the seller home tab's view models, over the shared repository of the color gateway.
 */
object HomeViewModelFactories {

    fun provideHomeViewModelFactory(): HomeViewModelFactory =
        HomeViewModelFactory(HomeRepository.getInstance(HttpClient.instance.createColorService(HomeApi::class.java)))
}
