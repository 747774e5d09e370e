package com.ralrarix.smart.accountbinding.repository.api

import com.ralrarix.smart.accountbinding.data.AccountBindDetailBeanResult
import com.ralrarix.smart.accountbinding.data.AccountBindDetailParam
import com.ralrarix.smart.accountbinding.data.AccountBindParam
import com.ralrarix.smart.accountbinding.data.AccountBindSendMsgParam
import com.ralrarix.smart.accountbinding.data.BindInfoCheckBeanResult
import com.ralrarix.smart.accountbinding.data.BindInfoCheckParam
import com.ralrarix.smart.accountbinding.data.SendMessageAuthCodeBeanResult
import com.ralrarix.smart.accountbinding.data.VerifyCodeCountdownParam
import com.ralrarix.smart.base.network.models.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

// 账户绑定相关接口
interface AccountBindApi {
    // 检查绑定信息
    @POST("/sznp_bindAccountCheck")
    suspend fun checkBindInfo(@Body param: BindInfoCheckParam): BaseResponse<BindInfoCheckBeanResult>

    // 发送账户绑定验证码
    @POST("/sznp_accountBindSendMsg")
    suspend fun sendAccountBindMessage(@Body param: AccountBindSendMsgParam): BaseResponse<SendMessageAuthCodeBeanResult>

    // 获取验证码倒计时
    @POST("/sznp_accountVerifyCodeCountdown")
    suspend fun getVerifyCodeCountdown(@Body param: VerifyCodeCountdownParam): BaseResponse<Long>

    // 账户绑定
    @POST("/sznp_accountBind")
    suspend fun accountBind(@Body param: AccountBindParam): BaseResponse<Boolean>

    // 账户绑定详情
    @POST("/sznp_accountBindDetail")
    suspend fun getAccountBindDetail(@Body param: AccountBindDetailParam): BaseResponse<AccountBindDetailBeanResult>
}
