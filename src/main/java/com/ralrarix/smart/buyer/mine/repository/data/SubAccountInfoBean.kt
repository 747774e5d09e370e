/*
 * Holds one sub-account's name, phone and pin as non-null strings.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccountInfoBean(
    val name: String,
    val phone: String,
    val pin: String
)
