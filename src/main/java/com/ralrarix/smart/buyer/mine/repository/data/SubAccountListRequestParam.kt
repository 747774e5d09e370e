/*
 * Carries the page number and page size for a sub-account list request.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccountListRequestParam(
    val page: Long,
    val pageSize: Long
)
