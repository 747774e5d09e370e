/*
 * Pairs a numeric id with a text description; data-class equality compares both values.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class DeclareTag(
    val id: Long,
    val desc: String
)
