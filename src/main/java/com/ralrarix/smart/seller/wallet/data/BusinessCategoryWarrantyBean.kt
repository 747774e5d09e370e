package com.ralrarix.smart.seller.wallet.data

/**
 * @Description 保证金信息：保证金金额、经营品类
 */
data class BusinessCategoryWarrantyBean(
        val depositAmount: Double? = null,
        val businessCategory: String? = null  //经营品类
)
