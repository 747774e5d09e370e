package com.ralrarix.smart.seller.wallet.data

/**
 * @Description 账户信息详情数据模型
 */
data class AccountInfoResult(
    val accountType: Long,//账户类型
    val accountStatus: Long,//账户状态
    val accountNo: String,//资金账户号
    val bizLicenseUrl: String,//营业执照
    val companyName: String,//公司名称
    val creditCode: String,//统一社会信用代码
    val closingDate: String,//营业期限到期
    val idCard1Url: String,//法人身份证正面图
    val idCard2Url: String,//法人身份证反面图
    val legalEntityName: String,//法人姓名
    val idCard: String,//证件号
    val expirationDate: String,//证件有效期
    val registeredCapital: Long//注册资本
)
