/*
 * Wraps a single non-null SKU id as a detail query parameter.
 */
package com.ralrarix.smart.cms.data

data class QuerySkuDetailParam(val skuId: Long)
