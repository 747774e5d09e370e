/*
 * Carries a mutable list of SKU ids, each held as a string.
 */
package com.ralrarix.smart.cms.data

data class SkuIdListRequest(val skuIdList: ArrayList<String>)
