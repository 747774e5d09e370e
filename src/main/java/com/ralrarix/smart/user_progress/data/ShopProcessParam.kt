/*
 * Request parameters pairing a shop ID with a pin.
 */
package com.ralrarix.smart.user_progress.data

data class ShopProcessParam(
    /**
     * 商铺ID
     */
    val shopId: Long,
    val pin: String
)
