package com.ralrarix.smart.buyer.home.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.home.data.MarketBeanResult
import retrofit2.http.POST

/**
 * Color gateway calls of the buyer home page.
 */
interface HomeApi {

    /** The markets a buyer can shop in. */
    @POST("/sznp_agricultureMarketList_buyer")
    suspend fun getBuyerMarketList(): BaseResponse<ArrayList<MarketBeanResult>>
}
