/*
 * Holds one page of Content items along with its page, size, totalElements and totalPage numbers.
 */
package com.ralrarix.smart.seller.home.data

data class NoticeInfo(
    val content: List<Content>,
    val page: Int,
    val size: Int,
    val totalElements: Int,
    val totalPage: Int
)
