/*
 * Pairs a category's display name cname with its numeric id cid.
 */
package com.ralrarix.smart.buyer.shop.data

data class ThreeCategory(
    val cname: String,
    val cid: Long
)
