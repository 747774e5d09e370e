/*
 * Immutable record for one product in SearchProductResult; prices are strings, id and stock Long.
 */
package com.ralrarix.smart.search.data

data class ProductContent(
    val dreDisPrice: String,
    val imageUrl: String,
    val priceUnit: String,
    val threeCategoryList: List<ThreeCategory>,
    val wareId: Long,
    val wareName: String,
    val wareInStock: Long,
    val wreDisPrice: String,
)
