/*
 * Holds a card status and a failure reason, both defaulting to null when omitted.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class VerifyCardInfoBean(
    val cardStatus: Long? = null,
    val failReason: String? = null
)
