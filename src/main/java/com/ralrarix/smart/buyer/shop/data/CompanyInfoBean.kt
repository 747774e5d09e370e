/*
 * Carries company license details with every field nullable; the tag list is observable for data
 * binding.
 */
package com.ralrarix.smart.buyer.shop.data

import androidx.databinding.ObservableArrayList

/**
 * declareTagList and licenseStartDate lack defaults, so each caller must pass them.
 */
data class CompanyInfoBean(
    val companyName: String? = null,
    val licenseNo: String? = null,
    val licenseAddress: String? = null,
    val licenseExpDate: Long? = null,
    val businessScope: String? = null,
    val licenseImgUrl: String? = null,
    val companyType: Long? = null,
    val declareTagList: ObservableArrayList<DeclareTag>?,
    val licenseStartDate: Long?
)
