/*
 * One row of the business table: a period label, then a trend code, a display figure and a
 * percentage for each of visitors, orders and order money.
 */
package com.ralrarix.smart.seller.home.data

data class BusinessDataItemBean(
    val time: String,
    val visitorTrend: Int,
    val visitorNumber: String,
    val visitorPercent: String,
    val orderTrend: Int,
    val orderNumber: String,
    val orderPercent: String,
    val orderMoneyTrend: Int,
    val orderMoney: String,
    val orderMoneyPercent: String
)
