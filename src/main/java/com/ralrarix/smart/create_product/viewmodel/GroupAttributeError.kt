/*
 * Error callback that writes the received message to the view model's errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

internal class GroupAttributeError(
    private val viewModel: CreateProductViewModel
) : (String) -> Unit {
    override fun invoke(msg: String) {
        viewModel.errorMsg.value = msg
    }
}
