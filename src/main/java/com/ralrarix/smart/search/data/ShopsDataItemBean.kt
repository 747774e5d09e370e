/*
 * Holds one shop's name, address, image URL and ids with its goods; isShopsPage defaults to true.
 */
package com.ralrarix.smart.search.data

import java.util.ArrayList

data class ShopsDataItemBean(
    val shopId: Long,
    val shopsName: String? = null,
    val shopsAddress: String? = null,
    val shopsimgUrl: String? = null,
    val venderId: Long? = null,
    val goodsDataList: ArrayList<GoodsDataItemBean>,
    val isShopsPage: Boolean = true
)
