/*
 * Same four fields as CategoryListItem, kept as a separate result type.
 */
package com.ralrarix.smart.create_product.data

data class CategoryListItemResult(val id: Long, val level: Int, val name: String, val parentId: Long)
