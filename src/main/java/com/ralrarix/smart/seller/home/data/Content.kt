/*
 * One notice record; convertNoticeData keeps only its id, name, title and hrefUrl.
 */
package com.ralrarix.smart.seller.home.data

data class Content(
    val author: String,
    val hrefUrl: String,
    val id: String,
    val name: String,
    val pictures: String,
    val publishTime: Long,
    val title: String,
    val viewCount: Int
)
