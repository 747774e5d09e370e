/*
 * Fetches available stock for the given parameters, converts the result with DataConvert into
 * availableStockList, and on failure writes the error message to the view model's errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AvailableStockParam
import com.ralrarix.smart.create_product.data.DataConvert

internal class AvailableStockCoroutine(
    private val model: CreateProductViewModel,
    private val param: AvailableStockParam
) {
    suspend fun run() {
        model.baseRepository.getAvailableStock(param).onSuccess {
            model.availableStockList.value = DataConvert.availableStockConvert(it)
        }.onError {
            model.errorMsg.value = it
        }
    }
}
