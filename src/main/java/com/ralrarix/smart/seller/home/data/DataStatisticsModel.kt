/*
 * One statistic from the server; convertBusinessData reads only number, momRate and momRateType
 * from it.
 */
package com.ralrarix.smart.seller.home.data

data class DataStatisticsModel(
    val elementCode: Int,
    val elementName: String,
    val number: String,
    val numberType: Int,
    val currencyType: Int,
    val momRate: String,
    val momRateType: Int
)
