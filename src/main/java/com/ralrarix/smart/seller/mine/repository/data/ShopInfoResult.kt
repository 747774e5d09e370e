/*
 * Carries one shop record: ids, a numeric status with its display text, two logo URIs, open and
 * close times, created and modified strings, brief and address, all non-nullable.
 */
package com.ralrarix.smart.seller.mine.repository.data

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
