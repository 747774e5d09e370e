/*
 * Pairs a Long shopId with an Int shopStatus value.
 */
package com.ralrarix.smart.seller.home.data

data class ShopInfoBeanResult(
    val shopId: Long,
    val shopStatus: Int
)
