/*
 * Sends the add-product request through the view model's repository, then posts the success result
 * to publishProductSuccess or the error message to publishProductErrorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AddProductParam

internal class AddProductCoroutine(
    private val model: CreateProductViewModel, private val paramAdd: AddProductParam
) {
    suspend fun run() {
        model.baseRepository.addProduct(paramAdd).onSuccess {
            model.publishProductSuccess.value = it
        }.onError {
            model.publishProductErrorMsg.value = it
        }
    }

}
