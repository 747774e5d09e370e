/*
 * One page of product rows with paging counts copied from the search result.
 */
package com.ralrarix.smart.buyer.shop.data

data class GoodsListBean(
    val goodsDataItemBeanList: ArrayList<GoodsDataItemBean>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
