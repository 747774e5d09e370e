/*
 * Fetches the repository's init data and passes the outcome to handler objects built around this
 * loader.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.repository.CreateProductRepository

class InitDataLoader(
    val viewModel: CreateProductViewModel,
    private val repository: CreateProductRepository
) {
    suspend fun load() {
        val response = repository.initData()
        // A null error message reaches the error handler as an empty string.
        response.onSuccess(InitDataLoaderUnitsSuccess(this))
            .onError { InitDataLoaderErrorHandler(this).invoke(it ?: "") }
    }
}
