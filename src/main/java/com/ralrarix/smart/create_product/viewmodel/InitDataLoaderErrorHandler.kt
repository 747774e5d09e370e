/*
 * Error callback for InitDataLoader that writes the message to its view model's errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

internal class InitDataLoaderErrorHandler(private val loader: InitDataLoader) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        loader.viewModel.errorMsg.value = errorMessage
    }
}
