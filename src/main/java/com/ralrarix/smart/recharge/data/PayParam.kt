/*
 * Immutable holder of four required string fields; none may be null.
 */
package com.ralrarix.smart.recharge.data

data class PayParam(
    val appID: String,
    val callbackID: String,
    val method: String,
    val tokenID: String
)
