/*
 * Pairs a category name, cname, with its numeric id, cid.
 */
package com.ralrarix.smart.search.data

data class ThreeCategory(
    val cname: String,
    val cid: Long
)
