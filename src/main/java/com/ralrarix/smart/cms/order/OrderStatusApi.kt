/*
 * Requests an order page for a conversion id and delivers it through OrderPageCallback.
 */
package com.ralrarix.smart.cms.order

interface OrderStatusApi {

    fun setOrderStatus(
        conversionId: Int,
        isRefresh: Boolean,
        callback: OrderPageCallback
    )
}
