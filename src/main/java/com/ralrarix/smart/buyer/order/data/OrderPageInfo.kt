/*
 * Carries one page of orders together with its paging totals, the order state it belongs to, the
 * scroll direction and whether loading failed.
 */
package com.ralrarix.smart.buyer.order.data

import androidx.databinding.ObservableArrayList

data class OrderPageInfo(
        val content: ObservableArrayList<OrderContent>?,
        var orderState: Int?,
        //分页信息
        val page: Int?,
        val size: Int? = null,
        val totalElements: Int? = null,
        val totalPage: Int? = null,
        //滑动方向
        var scrollType: Int? = SCROLL_TYPE_NORMAL,
        val isError: Boolean = false
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var observableContent: ObservableArrayList<OrderContent>? = null
}
