/*
 * Wraps one required, non-null market id, which has no default value.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class OrderNumQueryRequest(
    val marketId: Long,
)
