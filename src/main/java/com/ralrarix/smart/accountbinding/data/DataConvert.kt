/*
 * Maps nullable network results into beans with non-null fields. Each converter returns a fixed
 * default object when the whole input is null and substitutes a per-field default for each null
 * field, so callers never handle nulls. The object holds no state, so the converters can be called
 * in any order.
 */
package com.ralrarix.smart.accountbinding.data

import com.ralrarix.smart.base.network.models.BaseResponse

object DataConvert {

    /**
     * 绑定信息校验结果转换
     *
     * @param info 绑定信息校验结果
     *
     * @return com.ralrarix.smart.accountbinding.data.BindInfoCheckBean 绑定信息校验结果bean
     *
     */
    fun accountBindingInfoCheckCovert(info: BindInfoCheckBeanResult?): BindInfoCheckBean {
        // A null info and an info with every field null give the same result: accountId -1, empty
        // strings and bindAccountFlag true.
        return if (info != null) {
            BindInfoCheckBean(
                info.accountId ?: -1L,
                info.accountPhoneNumber ?: "",
                info.phoneNumber ?: "",
                info.bindAccountFlag ?: true,
                info.errMsg ?: "")
        } else {
            BindInfoCheckBean(-1L, "", "",
                true,"")
        }
    }

    /**
     * 主卡账户状态转换
     *
     * @param info 账户绑定详情Bean
     *
     * @return com.ralrarix.smart.accountbinding.data.MainCardStateBean 主卡账户状态Bean
     *
     */
    fun mainCardStateCovert(info: AccountBindDetailBeanResult?): MainCardStateBean {
        // accountState falls back to -1 in both branches, e.g. accountState null with desc "ok"
        // yields MainCardStateBean(-1, "ok").
        return if (info != null) {
            MainCardStateBean(
                info.accountState ?: -1,
                info.accountStateDesc ?: ""
            )
        } else {
            MainCardStateBean(-1, "")
        }
    }

    /**
     * 验证码发送倒计时
     *
     * @param info 校验码倒计时
     *
     * @return Long 校验码倒计时
     *
     */
    fun verifyCodeCountdownCovert(info: BaseResponse<Long>?): Long {
        return if (info != null) {
            // toLong leaves the Long data unchanged; a null response and null data both yield 0L.
            info.data?.toLong() ?: 0L
        } else {
            0L
        }
    }

    /**
     * 请求短信验证码结果转换
     *
     * @param info 请求短信验证码结果
     *
     * @return com.ralrarix.smart.accountbinding.data.SendMessageAuthCodeBean 请求短信验证码结果bean
     *
     */
    fun sendMessageAuthCodeBeanCovert(info: SendMessageAuthCodeBeanResult?): SendMessageAuthCodeBean {
        // Missing fields read as a failed send with empty code, desc and key and zero remaining
        // seconds.
        return if (info != null) {
            SendMessageAuthCodeBean(
                info.sendResult ?: false,
                info.sendCode ?: "",
                info.sendDesc ?: "",
                info.messageAuthKey ?: "",
                info.remainSeconds ?: 0L)
        } else {
            SendMessageAuthCodeBean(false, "", "",
                "", 0L)
        }
    }

    fun accountBindCovert(info: BaseResponse<Boolean>?) : Boolean {
        return if (info != null) {
            // Only an explicit true in data returns true; a null response or null data returns
            // false.
            info.data ?: false
        } else {
            false
        }
    }

}
