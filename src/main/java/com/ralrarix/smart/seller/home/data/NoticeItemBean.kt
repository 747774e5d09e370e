/*
 * Immutable notice item whose four String fields all accept null.
 */
package com.ralrarix.smart.seller.home.data

data class NoticeItemBean(
    val id: String?,
    val tag: String?,
    val content: String?,
    val url: String?,
)
