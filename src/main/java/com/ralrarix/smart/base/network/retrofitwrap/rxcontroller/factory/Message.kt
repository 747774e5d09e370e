/*
 * Warning texts. RepeatFactory raises EXCEEDED_LIMIT when polling goes past its count.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

/**
 * File descripition:   一些警告提示语
 *
 */
enum class Message private constructor(val msg: String) {
    EXCEEDED_LIMIT("轮询次数超出最大限制!");//超出最大轮询限制
}
