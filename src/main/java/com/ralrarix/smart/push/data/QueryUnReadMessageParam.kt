/*
 * Holds the inputs of an unread-message query; msgIds is a Set, so duplicate ids collapse.
 */
package com.ralrarix.smart.push.data

data class QueryUnReadMessageParam(
        val currentRole: String,
        val wskey: String,
        val client: String,
        val msgIds: Set<String>)
