/*
 * Wraps AccountApi account lookups in suspend functions that run through safeApiCall and unpack
 * responses into a Result, using executeResponse or executeResponseWithBase. One instance is
 * shared through a double-checked singleton.
 */
package com.ralrarix.smart.login.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.login.data.AccountRegisterCheckParam
import com.ralrarix.smart.login.data.Pin
import com.ralrarix.smart.login.data.UserTypeBeanResult
import com.ralrarix.smart.login.remote.AccountApi

class LoginRepository(private val api: AccountApi) : BaseRepository() {
    companion object {
        @Volatile
        private var instance: LoginRepository? = null
        
        fun getInstance(api: AccountApi): LoginRepository =
            instance ?: synchronized(this) {
                // The api argument is used only when the instance is first created. Later
                // getInstance calls return the existing instance and ignore the api they pass.
                instance ?: LoginRepository(api).also { instance = it }
            }
    }
    suspend fun verifyPin(pin: String): Result<UserTypeBeanResult> {
        return safeApiCall {
            val d = api.getUserTypeByPin(Pin(pin))
            executeResponse(d)
        }
    }

    suspend fun checkAccountRegistered(phoneNumber: String): Result<BaseResponse<Boolean>> {
        return safeApiCall {
            val d = api.checkAccountRegister(AccountRegisterCheckParam(phoneNumber))
            // Unlike verifyPin, this keeps the BaseResponse wrapper inside the returned Result.
            executeResponseWithBase(d)
        }
    }
}
