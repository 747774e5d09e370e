/*
 * Pairs a buyer pin with a vender id, both strings, as one immutable value.
 */
package com.ralrarix.smart.buyer.shop.data

data class QueryChatHttpQLink(
    val buyerPin: String,
    val venderId: String
)
