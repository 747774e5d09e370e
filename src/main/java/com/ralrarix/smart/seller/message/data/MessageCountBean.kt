package com.ralrarix.smart.seller.message.data

/**
 * Data class, so two beans are equal when number and messageType both match.
 */
data class MessageCountBean(
    val number: Int,
    val messageType: String
)
