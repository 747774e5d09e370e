@file:JvmName("NetworkInitializerKt")

package com.ralrarix.smart.base.network.provider

// 加密失败 最大重试次数
const val DEFAULT_MAX_RETRY_TIMES = 3
