/*
 * One frequently bought SKU from the API. Only skuBuyLimit lacks a default, skuBuyCount alone is
 * mutable, and convertGoods copies every field into GoodsInfo.
 */
package com.ralrarix.smart.cms.data

data class BuyOftenSkuInfoVO(
    val skuId: Long? = null,

    val skuName: String? = null,

    val skuImgUrl: String? = null,

    val skuPrice: String? = null,

    val skuUnit: String? = null,

    val skuBuyLimit: Int,

    var skuBuyCount: Int? = null,

    val shopId: Long? = null,

    val shopName: String? = null,

    val shopLogoUrl: String? = null,

    val skuHasStock: Boolean? = null,

    val categoryId: Int? = null
    )
