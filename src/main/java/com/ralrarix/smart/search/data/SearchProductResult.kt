/*
 * Wraps a ProductContent list with page, size and total element and page counts.
 */
package com.ralrarix.smart.search.data

data class SearchProductResult(
    val content: List<ProductContent>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
