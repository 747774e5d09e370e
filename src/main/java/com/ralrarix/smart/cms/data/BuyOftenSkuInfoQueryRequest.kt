/*
 * Filter for buy-often SKU queries; every field defaults to null.
 */
package com.ralrarix.smart.cms.data

data class BuyOftenSkuInfoQueryRequest(
    val type: Int? = null,

    val marketId: Long? = null,

    /**
     * 类目ID查询
     */
    val skuCategoryId4: Long? = null
    )
