/*
 * Basic product fields, all nullable. allCategoryName and productId default to null when they are
 * left out.
 */
package com.ralrarix.smart.create_product.data

data class ProductBasicParam(
    val categoryIdThird: Long?,
    val multiCategoryId: Long?,
    val placeOfProduction: String?,
    val productName: String?,
    val sellPoint: String?,
    val unit: String?,
    val props: ArrayList<CategoryAttrParam>?,
    val allCategoryName: String? = null,
    val productId: Long? = null
)
