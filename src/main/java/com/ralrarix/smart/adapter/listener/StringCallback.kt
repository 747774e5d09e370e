/*
 * Single-method callback that receives one non-null String result.
 */
package com.ralrarix.smart.adapter.listener

interface StringCallback {
    fun onResult(result: String)
}
