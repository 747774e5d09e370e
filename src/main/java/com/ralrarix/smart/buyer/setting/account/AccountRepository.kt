/*
 * Wraps account-setting calls on SettingApi in safeApiCall, so each suspend method returns a
 * Result. The methods come in twins: one calls a plain endpoint, and the other calls the matching
 * ...Buyer endpoint with the same request type. Actions that only report success go through
 * executeResponseWithBase, which keeps the whole BaseResponse<Boolean>. Verification calls go
 * through executeResponse and yield only CheckSmsCodeInfo. One shared instance is handed out by
 * the companion Factory, and the class holds no other state.
 */
package com.ralrarix.smart.buyer.setting.account

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.setting.api.SettingApi
import com.ralrarix.smart.buyer.setting.data.CheckCodeRequest
import com.ralrarix.smart.buyer.setting.data.CheckMsgParamRequest
import com.ralrarix.smart.buyer.setting.data.CheckSmsCodeInfo
import com.ralrarix.smart.buyer.setting.data.SendSmsCodeRequest
import com.ralrarix.smart.buyer.setting.data.UpdateNickRequest
import com.ralrarix.smart.buyer.setting.data.UpdatePwdParamRequest

/**
 * 账户设置Repository
 * 处理账户更改相关的数据操作
 */
class AccountRepository(
    val api: SettingApi
) : BaseRepository() {

    /**
     * 发送验证码
     */
    suspend fun sendSmsCode(request: SendSmsCodeRequest = SendSmsCodeRequest("", "")): Result<BaseResponse<Boolean>> {
        // executeResponseWithBase keeps the BaseResponse envelope, so callers read the Boolean
        // from it themselves. The buyer twin is resendSmsCode.
        return safeApiCall { 
            executeResponseWithBase(
                api.sendSmsCode(request)
            )
        }
    }

    /**
     * 验证短信验证码
     */
    suspend fun verifySmsCode(code: String): Result<CheckSmsCodeInfo> {
        // Only the code is sent, because the CheckCodeRequest is built with null as its first
        // field. checkCode, by contrast, takes a complete request from the caller.
        return safeApiCall { 
            executeResponse(
                api.checkSmsCode(CheckCodeRequest(null, code))
            )
        }
    }

    /**
     * 修改手机号
     */
    suspend fun checkCode(request: CheckCodeRequest): Result<BaseResponse<Boolean>> {
        // This sends the request to updateMobilePhone. The buyer twin, submitCheckCode, uses
        // updateMobilePhoneBuyer.
        return safeApiCall { 
            executeResponseWithBase(
                api.updateMobilePhone(request)
            )
        }
    }

    /**
     * 修改昵称
     */
    suspend fun updateNickname(request: UpdateNickRequest): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.updateNickname(request)
            )
        }
    }

    /**
     * No request body is sent; this calls sendMsg, while fetchStatus calls sendMsgBuyer.
     */
    suspend fun queryStatus(): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.sendMsg()
            )
        }
    }

    /**
     * 验证msgParam
     */
    suspend fun checkMsgParam(request: CheckMsgParamRequest): Result<CheckSmsCodeInfo> {
        // This calls checkMsgBuyer, while verifyMsgParam sends the same request type to checkMsg.
        return safeApiCall { 
            executeResponse(
                api.checkMsgBuyer(request)
            )
        }
    }

    /**
     * 更新密码
     */
    suspend fun updatePassword(request: UpdatePwdParamRequest): Result<BaseResponse<Boolean>> {
        // This calls updatePwdBuyer; resetPassword sends the same request to updatePwd.
        return safeApiCall { 
            executeResponseWithBase(
                api.updatePwdBuyer(request)
            )
        }
    }

    suspend fun fetchStatus(): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.sendMsgBuyer()
            )
        }
    }

    /**
     * 验证msgParam
     */
    suspend fun verifyMsgParam(request: CheckMsgParamRequest): Result<CheckSmsCodeInfo> {
        return safeApiCall { 
            executeResponse(
                api.checkMsg(request)
            )
        }
    }
    /**
     * 更新密码
     */
    suspend fun resetPassword(request: UpdatePwdParamRequest): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.updatePwd(request)
            )
        }
    }

    /**
     * 发送验证码
     */
    suspend fun resendSmsCode(request: SendSmsCodeRequest = SendSmsCodeRequest("", "")): Result<BaseResponse<Boolean>> {
        // Same default request as sendSmsCode, but routed to sendSmsCodeBuyer.
        return safeApiCall { 
            executeResponseWithBase(
                api.sendSmsCodeBuyer(request)
            )
        }
    }

    /**
     * 验证短信验证码
     */
    suspend fun verifySmsCodeResult(code: String): Result<CheckSmsCodeInfo> {
        // Builds the same null-first CheckCodeRequest as verifySmsCode, routed to
        // checkSmsCodeBuyer.
        return safeApiCall { 
            executeResponse(
                api.checkSmsCodeBuyer(CheckCodeRequest(null, code))
            )
        }
    }

    /**
     * 修改手机号
     */
    suspend fun submitCheckCode(request: CheckCodeRequest): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.updateMobilePhoneBuyer(request)
            )
        }
    }

    /**
     * This is the buyer twin of updateNickname and calls updateNicknameBuyer.
     */
    suspend fun submitNickname(request: UpdateNickRequest): Result<BaseResponse<Boolean>> {
        return safeApiCall { 
            executeResponseWithBase(
                api.updateNicknameBuyer(request)
            )
        }
    }

    companion object Factory {
        @Volatile
        private var INSTANCE: AccountRepository? = null

        fun getOrCreate(api: SettingApi): AccountRepository {
            // Double-checked: the first read skips locking once an instance exists. The second
            // check inside synchronized means two racing threads create only one repository. The
            // api passed after the first creation is ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AccountRepository(api).also { INSTANCE = it }
            }
        }
    }
}
