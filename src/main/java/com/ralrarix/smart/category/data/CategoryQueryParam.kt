package com.ralrarix.smart.category.data

/** Body of the category queries: the market, and for the tree the first-level category. */
data class CategoryQueryParam(
    val marketId: Long,
    val categoryId: Long? = null
)
