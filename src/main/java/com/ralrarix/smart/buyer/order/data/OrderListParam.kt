/*
 * Holds the paging and filter values for an order list request; orderState takes the codes 1, 2, 4
 * or 5.
 */
package com.ralrarix.smart.buyer.order.data

data class OrderListParam (

        val marketId: String?,
        var characterType: String?,
        val accountId: Long?,
        var cardNos: ArrayList<String>?,
        val orderState: Int,  //订单状态 1=待结算  2=冻结中  4=已结算  5=已取消
        var pageNo: Int,
        var pageSize: Int

)
