package com.ralrarix.smart.create_product.ui

/**
 * The answer of the red-line check of an uploaded product image: passed, or hit (with the reason
 * code and the message the backend gives).
 */
interface ImageRedLineDetectCallback {
    fun onPass()

    fun onRedLineDetected(reason: String, detail: String)
}
