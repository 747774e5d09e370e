/*
 * Holds today's order amounts as strings; each may be null and defaults to null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class TodayDataInfoBean (
    val totalOrderRealPayAmount: String? = null,
    val totalOrderBuyerServiceFee: String? = null,
    val totalOrderAmount: String? = null)
