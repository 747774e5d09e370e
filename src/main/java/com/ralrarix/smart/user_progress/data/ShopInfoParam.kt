/*
 * Request parameters carrying a market ID, a pin and a company type.
 */
package com.ralrarix.smart.user_progress.data

data class ShopInfoParam(
    /**
     * 市场ID
     */
    val marketId: Long,
    val pin: String,
    val companyType: Int
)
