package com.ralrarix.smart.accountbinding.data

// 绑定信息缓存数据Bean
data class BindInfoCacheBean(
    val userId: String,
    val mainCardId: String,
    val mainCardPassword: String
)
