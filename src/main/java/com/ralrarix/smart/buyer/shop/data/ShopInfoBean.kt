/*
 * All four fields are nullable and default to null, so ShopInfoBean() with no arguments is valid.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopInfoBean(
    val shopName: String? = null,
    val shopLogoUri: String? = null,
    val shopAddress: String? = null,
    val openShopTime: Long? = null
)
