/*
 * App-side market entry whose agricultureMarketId carries MarketBeanResult's marketId.
 */
package com.ralrarix.smart.user_progress.data

data class MarketBean(
    val agricultureMarketId: Long,
    val name: String,
    val businessStatus: Int
)
