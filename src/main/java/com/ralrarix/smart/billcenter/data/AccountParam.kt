/*
 * Carries a market id and an account id, either of which may be null.
 */
package com.ralrarix.smart.billcenter.data

data class AccountParam(
    val marketId: Long?,
    val accountId:Long?,
)
