/*
 * Receives a loaded page of orders tagged with its conversion id.
 */
package com.ralrarix.smart.cms.order

import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.data.Page

interface OrderPageCallback {
    fun onOrderPageLoaded(conversionId: Int, orderPage: Page<OrderNewVO>)
}
