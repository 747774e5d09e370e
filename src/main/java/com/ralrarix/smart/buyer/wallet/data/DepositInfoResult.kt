/*
 * Deposit details for a vendor's shop: amount, categories with a main one, status and remaining
 * time.
 */
package com.ralrarix.smart.buyer.wallet.data

data class DepositInfoResult(
    val venderId: Long,
    val shopId: Long,
    val depositAmount: Double,
    val businessCategory: ArrayList<BusinessCategoryModel>,
    val mainCategory: BusinessCategoryModel,
    val depositStatus: Long,
    val leftTime: Long
)
