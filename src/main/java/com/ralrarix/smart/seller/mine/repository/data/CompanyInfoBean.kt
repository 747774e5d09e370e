/*
 * Holds company licence details for display, with every field nullable; companyInfoConvert builds
 * it from CompanyInfoResult. The tag list and start date have no defaults, so every caller must
 * pass them.
 */
package com.ralrarix.smart.seller.mine.repository.data

import androidx.databinding.ObservableArrayList

data class CompanyInfoBean(
    val companyName: String? = null,
    val licenseNo: String? = null,
    val licenseAddress: String? = null,
    val licenseExpDate: Long? = null,
    val businessScope: String? = null,
    val licenseImgUrl: String? = null,
    val companyType: Long? = null,
    val declareTagList: ObservableArrayList<DeclareTag>?,
    val licenseStartDate:Long?
)
