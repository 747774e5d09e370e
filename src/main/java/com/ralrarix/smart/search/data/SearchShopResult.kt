/*
 * Same paging fields as SearchProductResult, but content holds ShopContent entries.
 */
package com.ralrarix.smart.search.data

data class SearchShopResult(
    val content: List<ShopContent>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
