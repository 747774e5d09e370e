/*
 * Error codes. RepeatFactory pairs this code with Message.EXCEEDED_LIMIT in its exception.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

/**
 * File descripition:   网络请求部分返回的code描述
 *
 */

enum class NetCode private constructor(val code: String) {
    EXCEEDED_LIMIT("700");//超出最大轮询限制
}
