package com.ralrarix.smart.seller.message.data

/**
 * Data class, so two results are equal when accountType and bubblesCount both match.
 */
data class FirstLevelMessagesResult(val accountType: String, val bubblesCount: Int)
