/*
 * One declaration tag: a numeric id with its description text.
 */
package com.ralrarix.smart.buyer.shop.data

data class DeclareTag(
    val id: Long,
    val desc: String
)
