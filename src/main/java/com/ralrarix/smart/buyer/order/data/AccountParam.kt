/*
 * Shared request body for queryAccountBindDetail and queryAccountCard.
 */
package com.ralrarix.smart.buyer.order.data

/**
 * Both ids are nullable.
 */
data class AccountParam(
    val marketId: Long?,
    val accountId:Long?,
)
