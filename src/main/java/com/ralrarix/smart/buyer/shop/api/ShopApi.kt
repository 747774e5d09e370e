package com.ralrarix.smart.buyer.shop.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.buyer.shop.data.CompanyInfoResult
import com.ralrarix.smart.buyer.shop.data.QueryChatHttpQLink
import com.ralrarix.smart.buyer.shop.data.SearchFilterParam
import com.ralrarix.smart.buyer.shop.data.SearchProductResult
import com.ralrarix.smart.buyer.shop.data.SearchShopResult
import com.ralrarix.smart.buyer.shop.data.ShopInfoResult
import com.ralrarix.smart.buyer.shop.data.VenderIdParam
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the shop pages. */
interface ShopApi {

    /** Goods of the market or of one shop (data.shopId), filtered, sorted and paged. */
    @POST("/sznp_searchProductForMall")
    suspend fun searchProductForMall(@Body param: SearchFilterParam): BaseResponse<SearchProductResult>

    /** Shops of the market with some of their goods, paged. */
    @POST("/sznp_searchShopForMall")
    suspend fun searchShopForMall(@Body param: SearchFilterParam): BaseResponse<SearchShopResult>

    /** The shop of a vender: name, logo, address, opening time. */
    @POST("/sznp_queryShopInfoByVenderId")
    suspend fun queryShopInfo(@Body param: VenderIdParam): BaseResponse<ShopInfoResult>

    /** The company behind a vender's shop: licence data and pictures, declared tags. */
    @POST("/sznp_queryCompanyInfoByVenderId")
    suspend fun queryCompanyInfo(@Body param: VenderIdParam): BaseResponse<CompanyInfoResult>

    /** The web link of the buyer's chat with a shop. */
    @POST("/sznp_queryChatHttpLink")
    suspend fun queryChatHttpLink(@Body param: QueryChatHttpQLink): BaseResponse<String>
}
