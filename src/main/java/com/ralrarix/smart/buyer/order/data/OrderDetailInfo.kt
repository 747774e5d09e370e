/*
 * Holds one order's details as a data class; amounts, weights and prices are nullable strings,
 * while state, type, pay and metering codes are nullable Ints, each paired with a description
 * string.
 */
package com.ralrarix.smart.buyer.order.data

/**
 * Every field may be null, so callers must handle absent values; characterType alone is a var and
 * can change after construction, which also changes equals and hashCode.
 */
data class OrderDetailInfo(
    val  buyerActualAmount: String?,
    val  buyerCardNo: String?,
    val  buyerName: String?,
    val  buyerPoundage: String?,
    val  detectState: Int?,
    val  detectStateDesc: String?,
    val  detectType: Int?,
    val  detectTypeDesc: String?,
    val  frozenAmount: String?,
    val  goodsAmount: String?,
    val  goodsName: String?,
    val  goodsOriginCityName: String?,
    val  meteringMode: Int?,
    val  meteringModeDesc: String?,   // 计量方式描述
    val  modifiedTime:String?,
    val  netWeight: String?,
    val  orderNo: String?,
    val  orderState: Int?,
    val  orderStateDesc: String?,
    val  payType: Int?,
    val  payTypeDesc: String?,
    val  pdResult: String?,
    val  refundAmount: String?,
    val  roughWeight: String?,
    val  sellerCardNo: String?,
    val  sellerName: String?,
    val  sellerPoundage: String?,
    val  serialNo: String?,
    val  tareWeight: String?,
    val  unitAmount: String?,
    val  unitPrice: String?,    // 单价
    val  unitWeight: String?,
    val  weighingSerialNo: String?,
    val tradeTypeName: String?,
    var characterType: String?
) {
    /**
     * Compare meteringMode against these constants rather than raw numbers; a null or any other
     * value matches neither.
     */
    companion object {       // 计量方式，1：重量型，2数量型
        const val METERING_MODE_WEIGHT = 1
        const val METERING_MODE_NUM = 2
    }
}
