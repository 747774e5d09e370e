/*
 * Request body sent by queryAccountOrderInfo.
 */
package com.ralrarix.smart.buyer.order.data

/**
 * Each field may be null and left unset.
 */
data class AccountOrderInfoParam(
    val marketId: Long?,
    val characterType:String?,
    val accountId:Long?,
    val orderId:String?,

)
