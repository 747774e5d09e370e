/*
 * Deposit information as returned by the interface; DataConvert.depositInfoConvert reads only the
 * deposit amount and business categories.
 */
package com.ralrarix.smart.seller.wallet.data

data class DepositInfoResult(
    val venderId: Long,    // 商家ID
    val shopId: Long, // 店铺ID
    val depositAmount: Double, // 保证金金额
    val businessCategory: ArrayList<BusinessCategoryModel>, // 经营品类
    val mainCategory: BusinessCategoryModel,    // 店铺主营类目
    val depositStatus: Long, // 经营保证金状态
    val leftTime: Long
)
