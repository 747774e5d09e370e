/*
 * Input shape for DataConvert, whose marketId becomes agricultureMarketId.
 */
package com.ralrarix.smart.buyer.home.data

data class MarketBeanResult(
    val marketId: Long, // 市场ID
    val name: String, // 市场名称
    val businessStatus: Int, // 营业状态
)
