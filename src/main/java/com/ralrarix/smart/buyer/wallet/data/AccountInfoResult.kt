package com.ralrarix.smart.buyer.wallet.data

//钱包详情结果
data class AccountInfoResult(
        val accountType: Long, // 账户类型
        val accountStatus: Long, // 账户状态
        val accountNo: String, // 钱包编号
        val bizLicenseUrl: String, // 营业执照url
        val companyName: String, // 公司名称
        val creditCode: String, // 统一社会信用码
        val closingDate: String, // 营业期限截止时间
        val idCard1Url: String, // 身份证照片(人面)url
        val idCard2Url: String, // 身份证照片(国徽面)url
        val legalEntityName: String, // 法人姓名
        val idCard: String, // 法人身份证号
        val expirationDate: String, // 身份证有效期
        val registeredCapital: Long // 注册资本
)
