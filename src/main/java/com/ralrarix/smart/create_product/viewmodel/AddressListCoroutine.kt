/*
 * Loads the address list into originAllData after DataConvert conversion, and on failure posts the
 * message to errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.DataConvert

internal class AddressListCoroutine(
    private val model: CreateProductViewModel
) {
    suspend fun run() {
        model.baseRepository.getAddressList().onSuccess {
            // A null result leaves originAllData unchanged.
            it?.let { list -> model.originAllData.value = DataConvert.addressListConvert(list) }
        }.onError {
            model.errorMsg.value = it
        }
    }
}
