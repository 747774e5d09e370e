/*
 * Holds the account binding details returned by queryAccountBindDetail.
 */
package com.ralrarix.smart.buyer.order.data

/**
 * Every field is nullable, so readers must handle replies that omit any of them.
 */
data class AccountDetailInfo(

    val accountState:Int?,
    val accountStateDesc:String?,
    val imageUrl:String?,
    val phoneNumber:String?,
    val accountType:String?,
    val accountTypeDesc:String?,
    val accountBalance:String?,
    val accountFrozenBalance: String?,
    val waitPage:Boolean?
)
