/*
 * Holds one page of ShopContent items with page, size, totalElements and totalPage, all Long.
 */
package com.ralrarix.smart.buyer.shop.data

data class SearchShopResult(
    val content: List<ShopContent>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
