/*
 * Request body pairing page number and size with the buy-often filter.
 */
package com.ralrarix.smart.cms.data

data class BuyOftenPageRequest(
    val page: Int? = null,

    val pageSize: Int? = null,

    val data: BuyOftenSkuInfoQueryRequest
)
