/*
 * Holds one attribute value: its id, required flag and display name.
 */
package com.ralrarix.smart.create_product.data

data class CategoryGroupAttributeValue(
    val id: Long,
    val required: Int,
    val name: String
)
