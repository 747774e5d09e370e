package com.ralrarix.smart.cms.data

/**
 * 类目信息
 *
 */
data class BuyOftenCategoryVO (

    val categoryId: Int? = null,

    val categoryName: String? = null
    )
