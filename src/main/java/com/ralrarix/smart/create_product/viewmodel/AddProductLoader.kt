/*
 * Submits one add-product request through the repository and publishes the outcome into the view
 * model's LiveData fields.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AddProductParam
import com.ralrarix.smart.create_product.repository.CreateProductRepository

class AddProductLoader(
    private val model: CreateProductViewModel,
    private val repository: CreateProductRepository,
    private val paramAdd: AddProductParam
) {
    /**
     * This suspends, so callers need a coroutine, and repeated calls resend the same parameter.
     */
    suspend fun add() {
        repository.addProduct(paramAdd).onSuccess {
            model.publishProductSuccess.value = it
        }.onError {
            model.publishProductErrorMsg.value = it
        }
    }

}
