package com.ralrarix.smart.buyer.mine.repository.data

/**
 * @param accountState Int 账户状态
 * @param accountStateDesc String 账户状态描述
 * @param imageUrl String 图片链接
 * @param phoneNumber String 绑定手机号
 * @param accountType String 账户类型
 * @param accountTypeDesc String 账户类型描述
 * @param accountBalance String 账户可用余额
 * @param accountFrozenBalance String 账户冻结余额
 */
data class AccountDetailInfo(
        val accountState: Int? = null,
        val accountStateDesc: String? = null,
        val imageUrl: String? = null,
        val phoneNumber: String? = null,
        val accountType: String? = null,
        val accountTypeDesc: String? = null,
        val accountBalance: String? = null,
        val accountFrozenBalance: String? = null,
        var accountError: Boolean? = null,
        //是否展示过error
        var isError: Boolean = false
)
