/*
 * Declares suspend Retrofit POST calls for order lists, frequently bought SKUs, recommendations
 * and SKU details; each sends its argument as the request body and returns a BaseResponse wrapper.
 * The SKU detail path starts with a slash, so Retrofit resolves it from the host root rather than
 * beneath any path in the base URL.
 */
package com.ralrarix.smart.cms.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.cms.data.BuyOftenPageRequest
import com.ralrarix.smart.cms.data.BuyOftenSkuInfoVO
import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.data.Page
import com.ralrarix.smart.cms.data.PageBuyOften
import com.ralrarix.smart.cms.data.PageRequest
import com.ralrarix.smart.cms.data.QuerySkuDetailBean
import com.ralrarix.smart.cms.data.QuerySkuDetailParam
import com.ralrarix.smart.cms.data.SkuIdListRequest

interface CmsApiService {

    /**
     * 接口名：sznp_buyerOrderListPage
     * 描述：分页查询订单列表。
     */
    @POST("sznp_buyerOrderListPage")
    suspend fun fetchBuyerOrderListPage(@Body body: PageRequest):
            BaseResponse<Page<OrderNewVO>>

    @POST("sznp_buyerBuyOftenSkuInfoListPage")
    suspend fun fetchBuyOftenSkuInfoListPage(@Body buyOftenPageRequest: BuyOftenPageRequest):
            BaseResponse<PageBuyOften<BuyOftenSkuInfoVO>>

    /**
     * Returns the same buy-often page type, so results feed the same convertGoods mapping.
     */
    @POST("sznp_recommendProductList")
    suspend fun fetchRecommendProductList(@Body skuIdListRequest: SkuIdListRequest):
            BaseResponse<PageBuyOften<BuyOftenSkuInfoVO>>

    /**
     * 接口名：/sznp_querySkuDetail
     * 描述：:sku数据查询
     */
    @POST("/sznp_querySkuDetail")
    suspend fun querySkuDetail(@Body  querySkuDetailParam: QuerySkuDetailParam):
            BaseResponse<QuerySkuDetailBean>

}
