/*
 * One page of shops with its page number, size and totals.
 */
package com.ralrarix.smart.search.data

import java.util.ArrayList

data class ShopsListBean(
    val shopsDataItemBeanList: ArrayList<ShopsDataItemBean>,
    val page: Long,
    val size: Long,
    val totalElements: Long,
    val totalPage: Long
)
