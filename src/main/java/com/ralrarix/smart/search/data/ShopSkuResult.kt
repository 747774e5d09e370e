/*
 * Item nested in ShopContent, reusing four field names from ProductContent.
 */
package com.ralrarix.smart.search.data

data class ShopSkuResult(
    val dreDisPrice: String,
    val imageUrl: String,
    val wareId: Long,
    val priceUnit: String
)
