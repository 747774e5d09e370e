/*
 * Market entry used by HomeFragment, built by DataConvert.marketListConvert.
 */
package com.ralrarix.smart.buyer.home.data

data class MarketBean(
    val agricultureMarketId: Long, // 市场ID
    val name: String, // 市场名称
    val businessStatus: Int, // 营业状态
)
