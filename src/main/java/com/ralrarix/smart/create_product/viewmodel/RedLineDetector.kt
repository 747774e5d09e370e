/*
 * Runs one image red-line check through the repository and reports it to the callback as either a
 * pass or a detection with a code and message.
 */
package com.ralrarix.smart.create_product.viewmodel

import com.ralrarix.smart.create_product.data.ProductImageRedLineDetectParam
import com.ralrarix.smart.create_product.repository.CreateProductRepository
import com.ralrarix.smart.create_product.ui.ImageRedLineDetectCallback

/**
 *图片红线检测器
 */
class RedLineDetector(
    private val model: CreateProductViewModel,
    private val repository: CreateProductRepository,
    private val param: ProductImageRedLineDetectParam,
    private val callBack: ImageRedLineDetectCallback
) {
    /**
     * A null code or message from the error is passed to the callback as an empty string.
     */
    suspend fun detect() {
        repository.detectRedLine(param).onSuccess {
            callBack.onPass()
        }.onErrorWithCode { code, msg ->
            callBack.onRedLineDetected(code ?: "", msg ?: "")
        }
    }
}
