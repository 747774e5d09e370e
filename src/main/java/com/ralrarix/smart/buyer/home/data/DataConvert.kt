/*
 * Turns a nullable list of MarketBeanResult into MarketBean objects, copying marketId into
 * agricultureMarketId and keeping the name and status.
 */
package com.ralrarix.smart.buyer.home.data

object DataConvert {
    fun marketListConvert(
        marketList: ArrayList<MarketBeanResult>?
    ): ArrayList<MarketBean> {
        val data = ArrayList<MarketBean>()
        // A null input skips the loop, so the result is an empty list and never null.
        marketList?.forEach { item ->
            data.add(
                MarketBean(
                    item.marketId,
                    item.name,
                    item.businessStatus
                )
            )
        }
        return data
    }
}
