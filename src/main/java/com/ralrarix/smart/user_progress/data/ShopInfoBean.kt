package com.ralrarix.smart.user_progress.data

/**
 * 检查我是否已开店成功
 */
data class ShopInfoBean(
    val shopId: Long,
    val shopStatus: Int,
    val marketId: Long,
    val marketName: String?
)
