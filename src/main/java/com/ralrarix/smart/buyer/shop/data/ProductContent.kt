/*
 * One product entry of a search result. Both prices arrive as strings, and DataConvert parses
 * them.
 */
package com.ralrarix.smart.buyer.shop.data

data class ProductContent(
    val dreDisPrice: String,
    val imageUrl: String,
    val priceUnit: String,
    val threeCategoryList: List<ThreeCategory>,
    val wareId: Long,
    val wareName: String,
    val wareInStock:Long,
    val wreDisPrice: String
)
