/*
 * Has the same fields as VerifyCardInfoResult, but both are nullable and default to null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class VerifyCardInfoBean (val cardStatus: Long? = null,
                               val failReason: String? = null)
