package com.ralrarix.smart.seller.home.data

/**
 * Groups a Long marketId, a String pin and an Int companyType into one value.
 */
data class ShopInfoParam(
    val marketId: Long,
    val pin: String,
    val companyType: Int
)
