/*
 * Both user-type codes; AccountApi returns them, and DataConvert picks one by role.
 */
package com.ralrarix.smart.login.data

data class UserTypeBeanResult(
    val pinType: Int,
    val sellerPinType: Int
)
