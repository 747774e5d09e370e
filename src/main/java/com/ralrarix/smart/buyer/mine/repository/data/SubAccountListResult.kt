/*
 * Holds one page of SubAccount items with total, size, page and page-count fields.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccountListResult (
    val totalElements: Long,
    val size: Long,
    val page: Long,
    val totalPage: Long,
    val content: List<SubAccount>
)
