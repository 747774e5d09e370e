package com.ralrarix.smart.seller.message.data

/**
 * All three fields are non-null Strings and cannot be reassigned after construction.
 */
data class QueryUnReadMessageParam(
    val currentRole: String,
    val wskey: String,
    val client: String
)
