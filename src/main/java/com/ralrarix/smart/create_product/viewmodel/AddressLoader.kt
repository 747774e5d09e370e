/*
 * Fetches addresses for a code and publishes the converted list to originAllData, or the failure
 * message to errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.AddressParam
import com.ralrarix.smart.create_product.data.DataConvert

internal suspend fun CreateProductViewModel.loadAddress(code: String) {
    // A null success result leaves originAllData unchanged.
    baseRepository.getAddresses(AddressParam(code))
        .onSuccess { result -> if (result != null) originAllData.value = DataConvert.addressListConvert(result) }
        .onError { errorMessage -> this@loadAddress.errorMsg.value = errorMessage }
}
