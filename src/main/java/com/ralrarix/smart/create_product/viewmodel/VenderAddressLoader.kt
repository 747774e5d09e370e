/*
 * Fetches the vender address, converts it into selfAddress, or stores the failure message in
 * errorMsg.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.DataConvert

internal suspend fun CreateProductViewModel.loadVenderAddress() {
    baseRepository.getVenderAddress()
        .onSuccess { result -> selfAddress.value = DataConvert.venderAddressConvert(result) }
        .onError { errorMessage -> this@loadVenderAddress.errorMsg.value = errorMessage }
}
