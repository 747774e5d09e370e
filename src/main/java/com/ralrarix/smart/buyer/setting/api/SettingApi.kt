/*
 * Declares the Retrofit endpoints for account settings: SMS verification, changing the mobile
 * number, region lookup, saving, updating and listing addresses, and updating the nickname and
 * password. Every method is a suspend POST that returns a BaseResponse wrapping a Boolean,
 * verification info or a list. Most operations come in pairs: a plain path and a "_buyer" path
 * that share the same request type. Paths that start with a slash resolve against the host root,
 * not against the base URL's path.
 */
package com.ralrarix.smart.buyer.setting.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.setting.data.AddressBeanResult
import com.ralrarix.smart.buyer.setting.data.AddressParam
import com.ralrarix.smart.buyer.setting.data.AddressParamRequest
import com.ralrarix.smart.buyer.setting.data.CheckCodeRequest
import com.ralrarix.smart.buyer.setting.data.CheckMsgParamRequest
import com.ralrarix.smart.buyer.setting.data.CheckSmsCodeInfo
import com.ralrarix.smart.buyer.setting.data.SendSmsCodeRequest
import com.ralrarix.smart.buyer.setting.data.UpdateNickRequest
import com.ralrarix.smart.buyer.setting.data.UpdatePwdParamRequest
import com.ralrarix.smart.buyer.setting.data.VenderAddress

import java.util.ArrayList

/**
 * Retrofit generates the implementation, and every method must be called from a coroutine. Four
 * methods send no body: sendMsg, sendMsgBuyer, getAllCountryDistrict and listVenderAddress. Each
 * of the others serializes its one data-class argument as the request body.
 */
interface SettingApi {

    /**
     * 发送验证短信
     */
    @POST("sznp_sendMsg")
    suspend fun sendMsg(): BaseResponse<Boolean>

    /**
     * 根据手机号和验证码 校验
     */
    @POST("sznp_checkSmsCode")
    suspend fun checkSmsCode(@Body CheckCodeRequest: CheckCodeRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 校验验证
     */
    @POST("sznp_checkMsg")
    suspend fun checkMsg(@Body CheckMsgParamRequest: CheckMsgParamRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 更新新手机号
     */
    @POST("sznp_updateMobilePhone")
    suspend fun updateMobilePhone(@Body newPhoneRequest:CheckCodeRequest) : BaseResponse<Boolean>

    /**
     * 发送新手机号验证码
     */
    @POST("sznp_sendSmsCode")
    suspend fun sendSmsCode(@Body SendSmsCodeRequest: SendSmsCodeRequest) : BaseResponse<Boolean>

    /**
     * 获取地址
     */
    @POST("/sznp_getNationByParentCode")
    suspend fun getNationByParentCode(@Body addressParam :AddressParam) : BaseResponse<ArrayList<AddressBeanResult>>

    /**
     * 获取全部地址
     */
    @POST("/sznp_getAllCountryDistrict")
    suspend fun getAllCountryDistrict() : BaseResponse<ArrayList<AddressBeanResult>>

    /**
     * 保存地址
     */
    @POST("/sznp_saveVenderAddress")
    suspend fun saveVenderAddress(@Body addressParamRequest: AddressParamRequest) : BaseResponse<Boolean>

    /**
     * 更新地址
     */
    @POST("/sznp_updateVenderAddress")
    suspend fun updateVenderAddress(@Body addressParamRequest: AddressParamRequest) : BaseResponse<Boolean>

    /**
     * 获取地址列表
     */
    @POST("sznp_listVenderAddress")
    suspend fun listVenderAddress() : BaseResponse<ArrayList<VenderAddress>>

    /**
     * 发送验证短信
     */
    @POST("sznp_sendMsg_buyer")
    suspend fun sendMsgBuyer(): BaseResponse<Boolean>

    /**
     * 根据手机号和验证码 校验
     */
    @POST("sznp_checkSmsCode_buyer")
    suspend fun checkSmsCodeBuyer(@Body CheckCodeRequest: CheckCodeRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 校验验证
     */
    @POST("sznp_checkMsg_buyer")
    suspend fun checkMsgBuyer(@Body CheckMsgParamRequest: CheckMsgParamRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 更新新手机号
     */
    @POST("sznp_updateMobilePhone_buyer")
    suspend fun updateMobilePhoneBuyer(@Body newPhoneRequest:CheckCodeRequest) : BaseResponse<Boolean>


    /** 更新手机号 */

    /**
     * 发送新手机号验证码
     */
    @POST("sznp_sendSmsCode_buyer")
    suspend fun sendSmsCodeBuyer(@Body SendSmsCodeRequest: SendSmsCodeRequest) : BaseResponse<Boolean>

    /** 更新昵称 */

    /**
     * 更新昵称
     */
    @POST("sznp_updateNickname")
    suspend fun updateNickname(@Body nickName: UpdateNickRequest): BaseResponse<Boolean>

    /**
     * 更新昵称
     */
    @POST("sznp_updateNickname_buyer")
    suspend fun updateNicknameBuyer(@Body nickName: UpdateNickRequest): BaseResponse<Boolean>

    /** 修改密码 */

    /**
     * 修改密码
     */
    @POST("sznp_updatePwd_buyer")
    suspend fun updatePwdBuyer(@Body UpdatePwdParamRequest: UpdatePwdParamRequest): BaseResponse<Boolean>

    /**
     * 修改密码
     */
    @POST("sznp_updatePwd")
    suspend fun updatePwd(@Body UpdatePwdParamRequest: UpdatePwdParamRequest): BaseResponse<Boolean>



}
