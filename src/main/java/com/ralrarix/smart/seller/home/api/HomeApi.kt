package com.ralrarix.smart.seller.home.api

import androidx.databinding.ObservableArrayList
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.seller.home.data.DataStatisticsModel
import com.ralrarix.smart.seller.home.data.NoticeInfo
import com.ralrarix.smart.seller.home.data.NoticeRequest
import com.ralrarix.smart.seller.home.data.SellerOrderNum
import com.ralrarix.smart.seller.home.data.ShopInfoBeanResult
import com.ralrarix.smart.seller.home.data.ShopInfoParam
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the seller's home tab. */
interface HomeApi {

    /** The seller's shop (id and status) at the market. */
    @POST("/sznp_getShopInfoByUserInfo")
    suspend fun getShopInfo(@Body param: ShopInfoParam): BaseResponse<ShopInfoBeanResult>

    /** Business figures: [0] yesterday, [1] the last 7 days; each visitors, orders, order money. */
    @POST("/sznp_seller_queryBusinessData")
    suspend fun getBusinessData(): BaseResponse<ObservableArrayList<ObservableArrayList<DataStatisticsModel>>>

    /** The shop's order counts by state. */
    @POST("/sznp_seller_queryOrderNum")
    suspend fun getOrderNum(): BaseResponse<SellerOrderNum>

    /** A page of the platform's notices to sellers, newest first. */
    @POST("/sznp_seller_queryNoticeList")
    suspend fun getNoticeInfo(@Body param: NoticeRequest): BaseResponse<NoticeInfo>
}
