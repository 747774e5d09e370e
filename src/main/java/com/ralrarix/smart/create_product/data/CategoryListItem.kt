/*
 * Holds one category entry: id, level, name and parent id.
 */
package com.ralrarix.smart.create_product.data

data class CategoryListItem(val id: Long, val level: Int, val name: String, val parentId: Long)
