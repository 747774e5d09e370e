/*
 * Turns fetched home-page data into the shapes the screen binds. Statistics become two table rows,
 * order counts are copied into a new SellerOrderNum, and notice contents become NoticeItemBeans.
 * Each function returns null when its input is null.
 */
package com.ralrarix.smart.seller.home.data

import androidx.databinding.ObservableArrayList

fun convertBusinessData(data: ObservableArrayList<ObservableArrayList<DataStatisticsModel>>?): ObservableArrayList<BusinessDataItemBean>? {
    if (data != null) {
        // The outer list needs at least two entries, 0 for yesterday and 1 for the last seven
        // days. Each inner list needs at least three entries, read in the order visitors, orders,
        // order money, or indexing throws.
        val yesterdayData = data[0]
        val lastWeekToNow = data[1]
        val res = ObservableArrayList<BusinessDataItemBean>()
        res.add(
            BusinessDataItemBean(
                "昨日",
                yesterdayData[0].momRateType, yesterdayData[0].number, yesterdayData[0].momRate,
                yesterdayData[1].momRateType, yesterdayData[1].number, yesterdayData[1].momRate,
                yesterdayData[2].momRateType, yesterdayData[2].number, yesterdayData[2].momRate
            )
        )
        res.add(
            BusinessDataItemBean(
                "近7日",
                lastWeekToNow[0].momRateType, lastWeekToNow[0].number, lastWeekToNow[0].momRate,
                lastWeekToNow[1].momRateType, lastWeekToNow[1].number, lastWeekToNow[1].momRate,
                lastWeekToNow[2].momRateType, lastWeekToNow[2].number, lastWeekToNow[2].momRate
            )
        )
        return res
    }
    return null
}

/**
 * Builds a new object with the same four counts, so the caller gets a separate instance rather
 * than the input.
 */
fun convertOrderInfo(data: SellerOrderNum?): SellerOrderNum? {
    if (data != null) {
        return SellerOrderNum(
            preOrderNum = data.preOrderNum,
            waitAuditNum = data.waitAuditNum,
            waitPickupNum = data.waitPickupNum,
            waitStockupNum = data.waitStockupNum
        )
    }
    return null
}

fun convertNoticeData(data: NoticeInfo?): ObservableArrayList<NoticeItemBean>? {
    // Null data or null content gives null, while an empty content list gives an empty list.
    val value = data?.content ?: return null
    val res = ObservableArrayList<NoticeItemBean>()
    if (value.isNotEmpty()) {
        value.forEach {
            res.add(
                NoticeItemBean(
                    id = it.id,
                    tag = it.name,
                    content = it.title,
                    url = it.hrefUrl
                )
            )
        }
    }
    return res
}
