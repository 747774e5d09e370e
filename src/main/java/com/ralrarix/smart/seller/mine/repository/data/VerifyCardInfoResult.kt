/*
 * Repeats VerifyCardInfoBean's fields and defaults as a separate type, so instances of the two
 * never compare equal.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class VerifyCardInfoResult (
    val cardStatus: Long? = null,
    val failReason: String? = null
)
