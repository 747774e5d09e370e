/*
 * One page of product rows plus paging counts copied from the search result.
 */
package com.ralrarix.smart.search.data

data class GoodsListBean(
        val goodsDataItemBeanList: ArrayList<GoodsDataItemBean>,
        val page: Long,
        val size: Long,
        val totalElements: Long,
        val totalPage: Long
)
