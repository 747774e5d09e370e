/*
 * Holds one page of shop items with its page, size and total counters.
 */
package com.ralrarix.smart.buyer.shop.data

data class ShopsListBean(
    val shopsDataItemBeanList: ArrayList<ShopsDataItemBean>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
