/*
 * Edit payload in which both the sub-account ID and name are required.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccountEditRequestParam(
    val subPin: String,   //子账号ID
    val subName: String //子账号名称
)
