/*
 * Sub-account entry whose ID, name and phone may each be null.
 */
package com.ralrarix.smart.buyer.mine.repository.data

data class SubAccount(
    val subPin: String?,   //子账号ID
    val subName: String?,   //子账号名称
    val subTel: String? //手机号

)
