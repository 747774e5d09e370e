/*
 * Declares the Retrofit service behind the "mine" account features: account bind detail and bind
 * check, sub-account list, edit and unbind, bound bank card status, info and verification,
 * recharge verification, and invitation code lookup. Every call is a suspend function, so callers
 * must run it inside a coroutine. Each reply comes wrapped in BaseResponse, whose payload is the
 * type named in the signature. POST methods that take a parameter send that object as the request
 * body. The two GET calls and getInvitationCode send no body. Each path starts with "/", so
 * Retrofit resolves it from the host of the base URL and drops any path that the base URL carries.
 */
package com.ralrarix.smart.buyer.mine.repository.account

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo
import com.ralrarix.smart.buyer.mine.repository.data.AccountInfoVo
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyParam
import com.ralrarix.smart.buyer.mine.repository.data.AccountRechargeVerifyResult
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoListResult
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusResult
import com.ralrarix.smart.buyer.mine.repository.data.InvitationCodeResult
import com.ralrarix.smart.buyer.mine.repository.data.MineQueryRequest
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountEditRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountListRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountListResult
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountUnbindRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardInfoResult
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardParam

import java.util.ArrayList

/**
 * Retrofit generates the implementation from these annotations at runtime, so a method's name does
 * not affect the request. editSubAccount and cancelSubAccount return only a String payload.
 */
interface AccountApi {
    /**
     * 我的 - 账户详情
     */
    @POST("/sznp_accountBindDetail")
    suspend fun getAccountBindDetail(@Body param: MineQueryRequest): BaseResponse<AccountDetailInfo>

    /**
     * 账户绑定校验
     */
    @POST("/sznp_accountBindPageCheck")
    suspend fun checkAccountBindPage(@Body param: MineQueryRequest): BaseResponse<AccountInfoVo>

    /**
     * 子账户列表
     */
    @POST("/sznp_subAccountList")
    suspend fun listSubAccounts(@Body param: SubAccountListRequestParam): BaseResponse<SubAccountListResult>

    /**
     * 编辑子账户
     */
    @POST("/sznp_subAccountEdit")
    suspend fun editSubAccount(@Body param: SubAccountEditRequestParam): BaseResponse<String>

    /**
     * 子账户解绑
     */
    @POST("/sznp_subAccountCancel")
    suspend fun cancelSubAccount(@Body param: SubAccountUnbindRequestParam): BaseResponse<String>

    /**
     * 获取银行卡状态
     */
    @GET("/sznp_buyer_getBindCardStatus")
    suspend fun getBindCardStatus(): BaseResponse<BindCardStatusResult>

    /**
     * 获取银行卡信息
     */
    @GET("/sznp_buyer_getBindCardInfo")
    suspend fun getBindCardInfo(): BaseResponse<ArrayList<BindCardInfoListResult>>

    /**
     * 银行卡校验
     */
    @POST("/sznp_buyer_verifyCard")
    suspend fun verifyCard(@Body param: VerifyCardParam): BaseResponse<VerifyCardInfoResult>

    /**
     * 充值校验
     */
    @POST("/sznp_seller_account_rechargeVerify")
    suspend fun rechargeVerify(@Body param: AccountRechargeVerifyParam): BaseResponse<AccountRechargeVerifyResult>

    // 获取邀请码
    @POST("/sznp_getInvitationCode")
    suspend fun getInvitationCode(): BaseResponse<InvitationCodeResult>
}
