/*
 * Declares Retrofit endpoints for the user progress flow. Each is a suspend POST whose payload
 * comes back wrapped in BaseResponse, so callers must run them inside a coroutine. The returned
 * *Result types are the inputs that DataConvert maps into the app's beans. Three endpoints share
 * ShopInfoParam as their body, and the two market list calls send no body at all.
 */
package com.ralrarix.smart.user_progress.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.user_progress.data.AccountBindPageCheckParam
import com.ralrarix.smart.user_progress.data.AccountPin
import com.ralrarix.smart.user_progress.data.ApplySettledInfoBeanResult
import com.ralrarix.smart.user_progress.data.BindAccountInfoBeanResult
import com.ralrarix.smart.user_progress.data.MarketBeanResult
import com.ralrarix.smart.user_progress.data.ShopInfoBeanResult
import com.ralrarix.smart.user_progress.data.ShopInfoParam
import com.ralrarix.smart.user_progress.data.ShopProcessBeanResult
import com.ralrarix.smart.user_progress.data.ShopProcessParam
import com.ralrarix.smart.user_progress.data.UserTypeBeanResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UserProgressApi {

    @POST("/sznp_buyer_getUserTypeInfoByPin")
    suspend fun getUserTypeByPin(@Body param: AccountPin): BaseResponse<UserTypeBeanResult>

    @POST("/sznp_accountBindPageCheck")
    suspend fun checkAccountBindPage(@Body param: AccountBindPageCheckParam): BaseResponse<BindAccountInfoBeanResult>

    /**
     * Sends no body; the buyer variant below differs only by path.
     */
    @POST("/sznp_agricultureMarketList")
    suspend fun getMarketList(): BaseResponse<ArrayList<MarketBeanResult>>

    @POST("/sznp_agricultureMarketList_buyer")
    suspend fun getBuyerMarketList(): BaseResponse<ArrayList<MarketBeanResult>>

    @POST("/sznp_getApplyInfoByPin")
    suspend fun getApplyInfoByPin(@Body param: ShopInfoParam): BaseResponse<ApplySettledInfoBeanResult>

    /**
     * Takes the same param and returns the same type as getShopInfoStatus; only the path differs.
     */
    @POST("/sznp_getShopInfoByUserInfo")
    suspend fun getShopInfoByUserInfo(@Body param : ShopInfoParam): BaseResponse<ShopInfoBeanResult>

    @POST("/sznp_getShopInfoStatus")
    suspend fun getShopInfoStatus(@Body param: ShopInfoParam): BaseResponse<ShopInfoBeanResult>

    @POST("/sznp_getOpenShopProcess")
    suspend fun getOpenShopProcess(@Body param: ShopProcessParam): BaseResponse<ShopProcessBeanResult>

}
