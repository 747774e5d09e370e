/*
 * Request data carrying a page number and a pageSize.
 */
package com.ralrarix.smart.seller.home.data

data class NoticeRequest(
    val page: Int,
    val pageSize: Int
)
