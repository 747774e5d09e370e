/*
 * Market record that DataConvert.marketListConvert turns into MarketBean, renaming marketId.
 */
package com.ralrarix.smart.login.data

data class MarketBeanResult(
    val marketId: Long,
    val name: String,
    val businessStatus: Int
)
