/*
 * Retrofit service for account checks: each suspend call posts its @Body object and gets a
 * BaseResponse wrapper back, one a Boolean registration check and one the user-type codes for a
 * pin.
 */
package com.ralrarix.smart.login.remote

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.login.data.AccountRegisterCheckParam
import com.ralrarix.smart.login.data.Pin
import com.ralrarix.smart.login.data.UserTypeBeanResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {

    @POST("/sznp_accountRegisterCheck")
    suspend fun checkAccountRegister(@Body accountRegisterCheckParam: AccountRegisterCheckParam): BaseResponse<Boolean>

    @POST("/sznp_buyer_getUserTypeInfoByPin")
    suspend fun getUserTypeByPin(@Body pin: Pin): BaseResponse<UserTypeBeanResult>
}
