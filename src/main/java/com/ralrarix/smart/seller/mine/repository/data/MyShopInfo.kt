/*
 * Holds shop details with a required buyer flag; every other field may be null, so readers must
 * handle absence.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class MyShopInfo(
    val hasBuyer: Boolean,
    val shopAddress: String?,
    val shopLogo: String?,
    val shopName: String?,
    val mobilePhone: String?,
    val companyType: Int?
)
