/*
 * Immutable data-class pair of buyerPin and venderId, compared and copied by value.
 */
package com.ralrarix.smart.apollo.platform.data

data class QueryChatHttpQLink(val buyerPin: String, val venderId: String)
