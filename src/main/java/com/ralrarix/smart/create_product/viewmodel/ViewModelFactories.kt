/*
 * One ViewModelProvider.Factory instance is created in this object, and every accessor below hands
 * out that same instance.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.create_product.api.CreateProductApi
import com.ralrarix.smart.create_product.repository.CreateProductRepository
import com.ralrarix.smart.create_product.repository.SaleAttributeRepository

/**
 * The view model factory of product publishing, under the names its screens ask for. It builds the
 * view model class it is asked for (create, detail or sale attributes) over repositories of the
 * color gateway.
 */
object ViewModelFactories {

    /**
     * A new service is built on each call, so every view model the factory creates gets its own
     * api and repository.
     */
    private fun api(): CreateProductApi = HttpClient.instance.createColorService(CreateProductApi::class.java)

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(SaleAttributeViewModel::class.java) ->
                SaleAttributeViewModel(SaleAttributeRepository(api())) as T
            modelClass.isAssignableFrom(ProductDetailViewModel::class.java) ->
                ProductDetailViewModelFactory(CreateProductRepository(api())).create(modelClass)
            else -> CreateProductViewModelFactory(CreateProductRepository(api())).create(modelClass)
        }
    }

    /**
     * provideFactory and each alias below return the one shared factory.
     */
    fun provideFactory(): ViewModelProvider.Factory = factory

    fun getFactory(): ViewModelProvider.Factory = factory

    fun getDefaultFactory(): ViewModelProvider.Factory = factory

    fun getInstance(): ViewModelProvider.Factory = factory

    fun get(): ViewModelProvider.Factory = factory

    fun provideCreateProductViewModelFactory(): ViewModelProvider.Factory = factory

    val defaultFactory = DefaultFactory

    object DefaultFactory {
        fun create(): ViewModelProvider.Factory = factory

        fun provideFactory(): ViewModelProvider.Factory = factory
    }
}
