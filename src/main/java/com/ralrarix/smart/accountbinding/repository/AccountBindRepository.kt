/*
 * Runs each account-binding API call inside safeApiCall from BaseRepository, so every method
 * returns a Result. The first three methods pass the response through executeResponse and yield
 * only the typed result bean. bindAccount and fetchVerifyCodeCountdown use executeResponseWithBase
 * and keep the BaseResponse wrapper around a Boolean or Long. One shared instance is handed out
 * through getInstance.
 */
package com.ralrarix.smart.accountbinding.repository

import com.ralrarix.smart.accountbinding.repository.api.AccountBindApi
import com.ralrarix.smart.accountbinding.data.AccountBindDetailBeanResult
import com.ralrarix.smart.accountbinding.data.AccountBindDetailParam
import com.ralrarix.smart.accountbinding.data.AccountBindParam
import com.ralrarix.smart.accountbinding.data.AccountBindSendMsgParam
import com.ralrarix.smart.accountbinding.data.BindInfoCheckBeanResult
import com.ralrarix.smart.accountbinding.data.BindInfoCheckParam
import com.ralrarix.smart.accountbinding.data.SendMessageAuthCodeBeanResult
import com.ralrarix.smart.accountbinding.data.VerifyCodeCountdownParam
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.base.network.models.Result

class AccountBindRepository(private val api: AccountBindApi) : BaseRepository() {

    suspend fun checkBindInfo(param: BindInfoCheckParam): Result<BindInfoCheckBeanResult> {
        return safeApiCall {
            val response = api.checkBindInfo(param)
            executeResponse(response)
        }
    }

    suspend fun getAccountBindDetail(param: AccountBindDetailParam): Result<AccountBindDetailBeanResult> {
        return safeApiCall {
            val response = api.getAccountBindDetail(param)
            executeResponse(response)
        }
    }

    suspend fun sendBindMessage(param: AccountBindSendMsgParam): Result<SendMessageAuthCodeBeanResult> {
        return safeApiCall {
            val response = api.sendAccountBindMessage(param)
            executeResponse(response)
        }
    }

    /**
     * Unlike the calls above, the result keeps the whole BaseResponse, and its Boolean payload
     * sits inside it.
     */
    suspend fun bindAccount(param: AccountBindParam): Result<BaseResponse<Boolean>> {
        return safeApiCall {
            val response = api.accountBind(param)
            executeResponseWithBase(response)
        }
    }

    suspend fun fetchVerifyCodeCountdown(param: VerifyCodeCountdownParam): Result<BaseResponse<Long>> {
        return safeApiCall {
            val response = api.getVerifyCodeCountdown(param)
            executeResponseWithBase(response)
        }
    }

    companion object {
        @Volatile
        private var instance: AccountBindRepository? = null
        /**
         * Double-checked locking means two racing threads create only one repository. The api
         * argument is used only on the first creation; later calls return the existing instance
         * even if they pass a different api.
         */
        fun getInstance(api: AccountBindApi): AccountBindRepository =
            instance ?: synchronized(this) {
                instance ?: AccountBindRepository(api).also {
                    instance = it
                }
            }
    }
}
