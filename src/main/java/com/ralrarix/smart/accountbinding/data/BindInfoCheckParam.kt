/*
 * Immutable holder of five non-null values, with equals and copy supplied by the data class.
 */
package com.ralrarix.smart.accountbinding.data

data class BindInfoCheckParam(
    val cardType: Int,
    val accId: String,
    val accountMainCardNo: String,
    val accountMainCardPwd: String,
    val marketId: Long
)
