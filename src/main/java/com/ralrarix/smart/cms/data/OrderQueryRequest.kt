/*
 * Holds an order query filter: marketId is required, while orderStatus may stay null.
 */
package com.ralrarix.smart.cms.data

data class OrderQueryRequest(
    val orderStatus: Int? = null,
    val marketId: Long
)
