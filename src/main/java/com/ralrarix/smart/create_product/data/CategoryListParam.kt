/*
 * Pairs an integer level with a parent id as query input.
 */
package com.ralrarix.smart.create_product.data

data class CategoryListParam(val level: Int, val parentId: Long)
