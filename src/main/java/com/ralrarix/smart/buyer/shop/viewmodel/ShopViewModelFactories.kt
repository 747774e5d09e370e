package com.ralrarix.smart.buyer.shop.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.shop.api.ShopApi
import com.ralrarix.smart.buyer.shop.repository.ShopRepository

/**
 * Factories of the shop pages' view models, over the shared repository of the color gateway.
 */
object ShopViewModelFactories {

    private fun repository(): ShopRepository =
        ShopRepository.getInstance(HttpClient.instance.createColorService(ShopApi::class.java))

    fun shopFactory(): ShopViewModelFactory = ShopViewModelFactory(repository())

    fun shopDetailFactory(): ShopDetailViewModelFactory = ShopDetailViewModelFactory(repository())

    fun licenseInfoFactory(): LicenseInfoViewModelFactory = LicenseInfoViewModelFactory(repository())
}
