/*
 * Result holding two integer type codes, pinType and sellerPinType.
 */
package com.ralrarix.smart.user_progress.data

data class UserTypeBeanResult(
    val pinType: Int,
    val sellerPinType: Int
)
