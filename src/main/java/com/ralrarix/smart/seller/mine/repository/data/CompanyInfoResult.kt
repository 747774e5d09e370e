/*
 * Carries a company record as received, with licence dates held as strings. companyInfoConvert
 * parses licenseExpDate and licenseStartDate with toLong, so both must be plain digit strings or
 * conversion throws NumberFormatException.
 */
package com.ralrarix.smart.seller.mine.repository.data

import androidx.databinding.ObservableArrayList

data class CompanyInfoResult(
    val companyId: Long, // 企业ID
    val companyName: String, // 企业名称
    val licenseNo: String, // 营业执照号
    val licenseAdd: String, // 营业执照注册地址
    val licenseExpDate: String, // 营业执照截止日期
    val licenseStartDate: String, // 营业执照开始日期
    val licenseSetupDate: String, // 营业执照建立日期
    val legalPerson:String, //法人代表人
    val licenseArea: String, // 营业执照-所属地区
    val companyType: Long, // 经营类型
    val companyPicList: ArrayList<CompanyPicListResult>, // 证书信息列表
    val declareTagList: ObservableArrayList<DeclareTag> // 申报品类合集-已加标签
)
