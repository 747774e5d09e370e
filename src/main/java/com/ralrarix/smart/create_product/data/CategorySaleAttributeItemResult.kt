/*
 * One sale attribute value row for a category, with its sort order.
 */
package com.ralrarix.smart.create_product.data

data class CategorySaleAttributeItemResult(
    val categoryId: Long,
    val orderSort: Int,
    val saleAttId: Long,
    val saleAttValId: Long,
    val saleAttValName: String
)
