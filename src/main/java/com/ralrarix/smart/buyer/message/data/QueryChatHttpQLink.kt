/*
 * Request that pairs a buyer pin with a shop id for a chat link.
 */
package com.ralrarix.smart.buyer.message.data

data class QueryChatHttpQLink(
    val buyerPin: String,
    val venderId: String,
)
