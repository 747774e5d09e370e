/*
 * Wraps a single category id as a parameter object.
 */
package com.ralrarix.smart.create_product.data

data class CategoryIdParam(val categoryId: Long)
