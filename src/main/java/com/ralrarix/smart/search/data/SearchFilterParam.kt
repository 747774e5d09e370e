/*
 * Pairs a Data value with page and pageSize for paged requests.
 */
package com.ralrarix.smart.search.data

data class SearchFilterParam(
    val data: Data,
    val page: Long,
    val pageSize: Long
)
