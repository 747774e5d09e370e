/*
 * Holds one page of results with paging totals and an OrderNumModel of order counts; content can
 * be reassigned.
 */
package com.ralrarix.smart.cms.data

data class Page<T>(
    val totalElements: Long,
    val size: Int,
    val page: Int,
    val totalPage: Int,
    val element: OrderNumModel,
    var content: List<T>
)
