/*
 * Holds the subPin of the sub-account to unbind, the only field.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccountUnbindRequestParam(
    val subPin: String
)
