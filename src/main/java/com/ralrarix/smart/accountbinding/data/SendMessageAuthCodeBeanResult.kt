/*
 * Carries the result of sending an SMS verification code; every field is nullable, so callers must
 * handle missing values.
 */
package com.ralrarix.smart.accountbinding.data

data class SendMessageAuthCodeBeanResult(
    val sendResult: Boolean?,           //验证码发送结果
    val sendCode: String?,              //错误码
    val sendDesc: String?,              //错误描述
    val messageAuthKey: String?,        //短信验证的凭证
    val remainSeconds: Long?,           //下次获取验证码时间
)
