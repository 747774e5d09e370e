/*
 * Display row for one chat dialog; url holds the avatar and time holds the formatted text.
 */
package com.ralrarix.smart.buyer.message.data

data class NoticeItemBean(
    val url: String?,
    val title: String?,
    val content: String?,
    val time: String?,
    val vendorId: String?,
    val unreadCount: Int?
)
