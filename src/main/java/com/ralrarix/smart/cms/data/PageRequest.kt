package com.ralrarix.smart.cms.data

/**
 * 分页实体
 */

data class PageRequest(
    val page: Int?= null,
    val pageSize: Int?= null,
    val data: OrderQueryRequest
)
