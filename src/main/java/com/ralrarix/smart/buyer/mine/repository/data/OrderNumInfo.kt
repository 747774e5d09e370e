/*
 * Holds three nullable order counts, each defaulting to null when omitted.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class OrderNumInfo(
    val preOrderNum: Int? = null,
    val waitPaymentNum: Int? = null,
    val waitPickupNum: Int? = null
)
