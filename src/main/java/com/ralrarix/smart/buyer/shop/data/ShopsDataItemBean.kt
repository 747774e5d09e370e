/*
 * Describes one shop with its goods list; only shopId and goodsDataList are required, other fields
 * default to null and isShopsPage to true.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopsDataItemBean(
    val shopId: Long,
    val shopsName: String? = null,
    val shopsAddress: String? = null,
    val shopsimgUrl: String? = null,
    val venderId: Long? = null,
    val goodsDataList: ArrayList<GoodsDataItemBean>,
    val isShopsPage: Boolean = true
)
