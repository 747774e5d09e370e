/*
 * Holds one page of results with its paging counts, plus a separate list of grouping categories.
 */
package com.ralrarix.smart.cms.data

data class PageBuyOften<T>(
    val totalElements: Long,
    val size: Int,
    val page: Int,
    val totalPage: Int,
    var element: List<BuyOftenCategoryVO>, //分组
    var content: List<T>
)
