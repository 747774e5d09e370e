package com.ralrarix.smart.user_progress.data

/**
 * 获取用户申请入驻记录
 */
data class ApplySettledInfoBean(
    val applyId: Long,
    val shopPageStatus: Int
)
