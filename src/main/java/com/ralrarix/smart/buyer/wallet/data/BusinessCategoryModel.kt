/*
 * A business category: its key, parent key, label and a nested child category.
 */
package com.ralrarix.smart.buyer.wallet.data

data class BusinessCategoryModel(
    val categoryKey: Long,
    val pCategoryKey: Long,
    val categoryValue: String,
    val childCategory: BusinessCategoryModel
)
