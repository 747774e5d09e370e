/*
 * Fetches a product's detail by id and status and turns it into step data with
 * detailConvertToStep.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.ProductDetailParam

internal suspend fun CreateProductViewModel.loadProductDetail(productId: Long, productStatus: Int) {
    baseRepository.getProductDetail(ProductDetailParam(productId, productStatus))
        .onSuccess { params ->
            try {
                detailConvertToStep(params)
            } catch (e: Exception) {
                // An exception from the conversion is reported through errorMsg as its toString
                // text and does not leave the coroutine.
                errorMsg.value = e.toString()
            }
        }
        .onError { errorMessage -> errorMsg.value = errorMessage }
}
