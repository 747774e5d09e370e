/*
 * App-side market entry that DataConvert builds from MarketBeanResult.
 */
package com.ralrarix.smart.login.data

data class MarketBean(
    val agricultureMarketId: Long,
    val name: String,
    val businessStatus: Int
)
