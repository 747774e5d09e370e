/*
 * Withdrawal request: an optional bound card id and a required amount.
 */
package com.ralrarix.smart.buyer.wallet.data

data class WithdrawParam(
    val bindCardId: String? = null,
    val amount: Double
)
