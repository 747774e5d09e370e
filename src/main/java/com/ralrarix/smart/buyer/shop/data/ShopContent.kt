/*
 * Describes one shop with its ShopSkuResult list; venderId is a Long here, while
 * QueryChatHttpQLink keeps it as a String.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopContent(
    val logoUrl: String,
    val shopId: Long,
    val shopName: String,
    val shopSkuResultList: List<ShopSkuResult>,
    val venderId: Long
)
