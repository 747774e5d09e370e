package com.ralrarix.smart.buyer.mine.repository.data

/**
 * @param bindAccountFlag Boolean 是否已绑定账户
 */
data class AccountInfoVo(
        val bindAccountFlag: Boolean?
)
