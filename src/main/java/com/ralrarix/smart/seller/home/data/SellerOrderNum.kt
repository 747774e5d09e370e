/*
 * Holds four Int counters for preOrder, waitAudit, waitPickup and waitStockup.
 */
package com.ralrarix.smart.seller.home.data

data class SellerOrderNum(
    val preOrderNum: Int,
    val waitAuditNum: Int,
    val waitPickupNum: Int,
    val waitStockupNum: Int
)
