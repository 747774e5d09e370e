package com.ralrarix.smart.buyer.setting.api

import c.c.a_2
import c.c.o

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
 * Each endpoint string is the only thing that routes a call, so keep it exactly as written. Most
 * operations come in pairs, a plain path and one ending in _buyer, with the same request and
 * response types; pick the variant on purpose, since nothing in the signature tells them apart.
 * The address paths begin with a slash and the others do not. checkSmsCode, checkSmsCodeBuyer,
 * updateMobilePhone and updateMobilePhoneBuyer all take CheckCodeRequest. Every method is suspend,
 * so it must be called from a coroutine. Each returns its payload inside BaseResponse, so callers
 * read the Boolean, list or CheckSmsCodeInfo from that wrapper.
 */
interface SettingApi {

    /**
     * 发送验证短信
     */
    @o(a = "sznp_sendMsg")
    suspend fun sendMsg(): BaseResponse<Boolean>

    /**
     * 根据手机号和验证码 校验
     */
    @o(a = "sznp_checkSmsCode")
    suspend fun checkSmsCode(@a_2 CheckCodeRequest: CheckCodeRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 校验验证
     */
    @o(a = "sznp_checkMsg")
    suspend fun checkMsg(@a_2 CheckMsgParamRequest: CheckMsgParamRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 更新新手机号
     */
    @o(a = "sznp_updateMobilePhone")
    suspend fun updateMobilePhone(@a_2 newPhoneRequest:CheckCodeRequest) : BaseResponse<Boolean>

    /**
     * 发送新手机号验证码
     */
    @o(a = "sznp_sendSmsCode")
    suspend fun sendSmsCode(@a_2 SendSmsCodeRequest: SendSmsCodeRequest) : BaseResponse<Boolean>

    /**
     * 获取地址
     */
    @o(a = "/sznp_getNationByParentCode")
    suspend fun getNationByParentCode(@a_2 addressParam :AddressParam) : BaseResponse<ArrayList<AddressBeanResult>>

    /**
     * 获取全部地址
     */
    @o(a = "/sznp_getAllCountryDistrict")
    suspend fun getAllCountryDistrict() : BaseResponse<ArrayList<AddressBeanResult>>

    /**
     * 保存地址
     */
    @o(a = "/sznp_saveVenderAddress")
    suspend fun saveVenderAddress(@a_2 addressParamRequest: AddressParamRequest) : BaseResponse<Boolean>

    /**
     * 更新地址
     */
    @o(a = "/sznp_updateVenderAddress")
    suspend fun updateVenderAddress(@a_2 addressParamRequest: AddressParamRequest) : BaseResponse<Boolean>

    /**
     * 获取地址列表
     */
    @o(a = "sznp_listVenderAddress")
    suspend fun listVenderAddress() : BaseResponse<ArrayList<VenderAddress>>

    /**
     * 发送验证短信
     */
    @o(a = "sznp_sendMsg_buyer")
    suspend fun sendMsgBuyer(): BaseResponse<Boolean>

    /**
     * 根据手机号和验证码 校验
     */
    @o(a = "sznp_checkSmsCode_buyer")
    suspend fun checkSmsCodeBuyer(@a_2 CheckCodeRequest: CheckCodeRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 校验验证
     */
    @o(a = "sznp_checkMsg_buyer")
    suspend fun checkMsgBuyer(@a_2 CheckMsgParamRequest: CheckMsgParamRequest): BaseResponse<CheckSmsCodeInfo>

    /**
     * 更新新手机号
     */
    @o(a = "sznp_updateMobilePhone_buyer")
    suspend fun updateMobilePhoneBuyer(@a_2 newPhoneRequest:CheckCodeRequest) : BaseResponse<Boolean>


    /** 更新手机号 */

    /**
     * 发送新手机号验证码
     */
    @o(a = "sznp_sendSmsCode_buyer")
    suspend fun sendSmsCodeBuyer(@a_2 SendSmsCodeRequest: SendSmsCodeRequest) : BaseResponse<Boolean>

    /** 更新昵称 */

    /**
     * 更新昵称
     */
    @o(a = "sznp_updateNickname")
    suspend fun updateNickname(@a_2 nickName: UpdateNickRequest): BaseResponse<Boolean>

    /**
     * 更新昵称
     */
    @o(a = "sznp_updateNickname_buyer")
    suspend fun updateNicknameBuyer(@a_2 nickName: UpdateNickRequest): BaseResponse<Boolean>

    /** 修改密码 */

    /**
     * 修改密码
     */
    @o(a = "sznp_updatePwd_buyer")
    suspend fun updatePwdBuyer(@a_2 UpdatePwdParamRequest: UpdatePwdParamRequest): BaseResponse<Boolean>

    /**
     * 修改密码
     */
    @o(a = "sznp_updatePwd")
    suspend fun updatePwd(@a_2 UpdatePwdParamRequest: UpdatePwdParamRequest): BaseResponse<Boolean>



}
