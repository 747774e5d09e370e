/*
 * Holds an order with its line items; only orderItems and itemType can be reassigned, and itemType
 * starts at 0.
 */
package com.ralrarix.smart.cms.data

data class OrderNewVO(
    var orderItems: List<OrderItemNewVO>? = null,
    val btoId: Long? = null,
    val orderId: Long? = null,
    val shopName: String? = null,
    val orderStatus: Int? = null,
    val orderStatusName: String? = null,
    var itemType: Int = 0
)
