package com.ralrarix.smart.search.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.search.data.SearchFilterParam
import com.ralrarix.smart.search.data.SearchProductResult
import com.ralrarix.smart.search.data.SearchShopResult
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the search: goods and shops of the market found by a word. */
interface SearchApi {

    /** Goods of the market (or of one shop) matching the keyword or categories, filtered, sorted and paged. */
    @POST("/sznp_searchProductForMall")
    suspend fun searchProductForMall(@Body param: SearchFilterParam): BaseResponse<SearchProductResult>

    /** Shops of the market matching the keyword, with some of their goods, paged. */
    @POST("/sznp_searchShopForMall")
    suspend fun searchShopForMall(@Body param: SearchFilterParam): BaseResponse<SearchShopResult>
}
