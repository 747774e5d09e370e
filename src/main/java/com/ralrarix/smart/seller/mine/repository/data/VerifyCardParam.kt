/*
 * Pairs a non-null card id string with an amount held as a single-precision Float.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class VerifyCardParam(
    val bindCardId: String,
    val amount: Float
)
