/*
 * Attribute value result carrying comAttValueId alongside id, name and required flag.
 */
package com.ralrarix.smart.create_product.data

data class CategoryGroupAttributeValueResult(
    val id: Long,
    val comAttValueId: Long,
    val name: String,
    val required: Int
)
