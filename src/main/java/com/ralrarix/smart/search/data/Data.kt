/*
 * Bundles nullable market and shop ids, filter, keyword and an id list that defaults to null.
 */
package com.ralrarix.smart.search.data

data class Data (val marketId: Long?, val shopId: Long?, val filterParam: String?, val keyword: String?, val cidList: ArrayList<Long>? = null)
