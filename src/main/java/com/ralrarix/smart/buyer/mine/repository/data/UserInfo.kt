/*
 * Seller flag and nickname are required; logo and phone may be null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class UserInfo(
    val hasSeller: Boolean,
    val nickName: String,
    val userLogo: String?,
    val mobilePhone: String?
)
