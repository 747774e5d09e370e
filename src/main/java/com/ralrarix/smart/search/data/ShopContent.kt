/*
 * One shop entry carrying its ShopSkuResult list alongside shopId and venderId.
 */
package com.ralrarix.smart.search.data

data class ShopContent(
    val logoUrl: String,
    val shopId: Long,
    val shopName: String,
    val shopSkuResultList: List<ShopSkuResult>,
    val venderId: Long
)
