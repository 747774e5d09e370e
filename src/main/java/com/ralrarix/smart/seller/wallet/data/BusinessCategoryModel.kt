/*
 * Category node with its parent's key; childCategory holds one non-null nested category, not a
 * list.
 */
package com.ralrarix.smart.seller.wallet.data

data class BusinessCategoryModel(
    // 分类的标识key
    val categoryKey: Long,
    // 父级分类的标识key
    val pCategoryKey: Long,
    // 分类名称
    val categoryValue: String,
    // 子分类
    val childCategory: BusinessCategoryModel
)
