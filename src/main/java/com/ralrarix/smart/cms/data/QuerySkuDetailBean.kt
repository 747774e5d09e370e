package com.ralrarix.smart.cms.data

/**
 * 查询SKU详细信息（APP端）
 */
data class QuerySkuDetailBean(
    var position: Int?,
    val skuId: Long?,
    val productId: String?,
    val skuName: String?,
    val created: String?,
    val modified: String?,
    val weight: String?,
    val jdPrice: String?,
    val stockNum: String?,
    val startBuyNum: Int?,
    val fullLogoUri: String?,
    val unit: String?,
    val shopName: String?,
    val productName: String?,
    val saleAttributes: String?,
    val wareInStock:Int?
)
