/*
 * Holds nullable market, shop, filter and keyword values; any of them may be absent.
 */
package com.ralrarix.smart.buyer.shop.data

data class Data(
    val marketId: Long?,
    val shopId: Long?,
    val filterParam: String?,
    val keyword: String?
)
