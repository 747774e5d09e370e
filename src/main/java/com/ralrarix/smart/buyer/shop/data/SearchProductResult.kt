/*
 * Holds one page of ProductContent items with its paging counts; data class equality compares all
 * five fields, including the list.
 */
package com.ralrarix.smart.buyer.shop.data

data class SearchProductResult(
    val content: List<ProductContent>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
