package com.ralrarix.smart.user_progress.data

/**
 * 判断提交账号页面状态检查param
 */
data class AccountBindPageCheckParam(val marketId: Long)
