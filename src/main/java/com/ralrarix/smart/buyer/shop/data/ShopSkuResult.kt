/*
 * Holds one product entry: its price text, image URL, ware id and price unit.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopSkuResult(
    val dreDisPrice: String,
    val imageUrl: String,
    val wareId: Long,
    val priceUnit: String
)
