/*
 * Holds one order line's SKU data; every field is nullable, and prices and weight are strings.
 */
package com.ralrarix.smart.cms.data

data class OrderItemNewVO(
    val skuName: String? = null,
    val skuNum: Int? = null,
    val skuPrice: String? = null,
    val skuDiscountPrice: String? = null,
    val saleUnit: String? = null,
    val unit:String?=null,
    val totalWeight:String?=null
)
