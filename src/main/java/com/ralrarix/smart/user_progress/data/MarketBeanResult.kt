/*
 * Raw item from both market list endpoints, converted by marketListConvert.
 */
package com.ralrarix.smart.user_progress.data

data class MarketBeanResult(
    val marketId: Long,
    val name: String,
    val businessStatus: Int
)
