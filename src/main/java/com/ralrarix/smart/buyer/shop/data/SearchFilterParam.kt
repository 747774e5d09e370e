/*
 * Bundles a Data filter with page and pageSize into one immutable request value.
 */
package com.ralrarix.smart.buyer.shop.data

data class SearchFilterParam(
    val data: Data,
    val page: Long,
    val pageSize: Long
)
