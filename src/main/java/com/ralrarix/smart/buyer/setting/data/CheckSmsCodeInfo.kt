/*
 * Holds one non-null step code string as an immutable value.
 */
package com.ralrarix.smart.buyer.setting.data

data class CheckSmsCodeInfo(val stepCode:String) //修改完成后的流水编码
