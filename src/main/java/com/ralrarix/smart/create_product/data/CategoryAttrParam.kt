/*
 * Pairs an attribute id with a mutable list of its string values.
 */
package com.ralrarix.smart.create_product.data

data class CategoryAttrParam(
    val attrId: String,
    val attrValues: ArrayList<String>
)
