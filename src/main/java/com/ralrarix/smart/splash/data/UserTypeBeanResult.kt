/*
 * Carries the two type codes that DataConvert.userTypeConvert stores and chooses between.
 */
package com.ralrarix.smart.splash.data

data class UserTypeBeanResult(
    val pinType: Int,
    val sellerPinType: Int
)
