/*
 * Holds order counts per status; the last three fields have no defaults, so callers must pass
 * them.
 */
package com.ralrarix.smart.cms.data

data class OrderNumModel(
    val preOrderNum: Int? = null,
    val waitPaymentNum: Int? = null,
    val waitPickupNum: Int?,
    val waitAuditNum: Int?,
    val waitSettlementAuditNum: Int?
)
