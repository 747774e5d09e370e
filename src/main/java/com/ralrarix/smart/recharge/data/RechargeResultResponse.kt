/*
 * Holds one recharge status query result: a message, a payState that matches the companion
 * constants, flags for refreshing the account or going to recharge, an account ID and an amount.
 * Every field except roundLoad may be null.
 */
package com.ralrarix.smart.recharge.data

/**
 * 充值状态查询结果
 */
data class RechargeResultResponse(

    /**
     * 文案信息
     */
    val msg:String? = null,

    /**
     * 充值状态： 0 处理中、2 失败、4 成功
     */
    val payState:Int? = null,

    /**
     * 是否需要刷新账户信息并重新请求接口
     */
    val refresh:Boolean? = null,

    /**
     * 账户ID，刷新账户信息时使用
     */
    val accountId:String? = null,

    /**
     * 是否需要跳转充值
     */
    val toRecharge:Boolean? = null,

    /**
     * 充值金额
     */
    val topUpAmount:String? = null,

    var roundLoad: Boolean

    ) {

    /**
     * payState values are 0, 2 and 4. A value outside these matches none of the constants.
     */
    companion object {
        /**
         * 处理中
         */
        const val PAY_STATE_HANDLING:Int = 0

        /**
         * 失败
         */
        const val PAY_STATE_FAIL:Int = 2

        /**
         * 成功
         */
        const val PAY_STATE_SUCCESS:Int = 4
    }
}
