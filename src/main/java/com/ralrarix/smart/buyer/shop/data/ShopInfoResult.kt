/*
 * Holds one shop's details: its ids, name, numeric status with display text, logo URIs, opening
 * hours, timestamps, brief and address.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopInfoResult(
    val shopId: Long,
    val venderId: Long,
    val shopName: String,
    val status: Long,
    val statusView: String,
    val appName: String,
    val logoUri: String,
    val fullLogoUri: String,
    val openTime: String,
    val closeTime: String,
    val created: String,
    val modified: String,
    val brief: String,
    val addressDetail: String
)
