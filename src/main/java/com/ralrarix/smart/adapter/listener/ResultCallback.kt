/*
 * Asynchronous check of a result string; the verdict arrives through the Boolean lambda.
 */
package com.ralrarix.smart.adapter.listener

interface ResultCallback {
    fun verifyAsync(result: String, resultCallback: (Boolean) -> Unit)

}
