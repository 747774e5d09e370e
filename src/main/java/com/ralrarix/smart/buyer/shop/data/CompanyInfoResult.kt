/*
 * A company record with no nullable fields; dates are strings, and pictures are
 * CompanyPicListResult entries.
 */
package com.ralrarix.smart.buyer.shop.data

import androidx.databinding.ObservableArrayList
import java.util.ArrayList

/**
 * Only declareTagList is observable; companyPicList is a plain ArrayList, so changes to it notify
 * no binding.
 */
data class CompanyInfoResult(
    val companyId: Long,//公司id
    val companyName: String,//公司名称
    val licenseNo: String,//营业执照
    val licenseAdd: String,//企业地址
    val licenseExpDate: String,
    val licenseStartDate: String,//营业期限始
    val licenseSetupDate: String,//营业核准日期
    val legalPerson: String,//负责人
    val licenseArea: String,//经营范围
    val companyType: Long,
    val companyPicList: ArrayList<CompanyPicListResult>,
    val declareTagList: ObservableArrayList<DeclareTag>
)
