package com.ralrarix.smart.seller.mine.repository.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.seller.mine.repository.data.BalanceInfo
import com.ralrarix.smart.seller.mine.repository.data.CompanyInfoResult
import com.ralrarix.smart.seller.mine.repository.data.MyShopInfo
import retrofit2.http.POST

/** Color gateway calls of the seller's mine tab and licence pages. */
interface MineApi {

    /** The seller's own shop: name, logo, phone, address, company type. */
    @POST("/sznp_seller_getMyShopInfo")
    suspend fun getShopInfo(): BaseResponse<MyShopInfo>

    /** The seller's commission account: available and frozen balance. */
    @POST("/sznp_seller_queryCommissionMoney")
    suspend fun getCommissionMoney(): BaseResponse<BalanceInfo>

    /** The business licence of the seller's shop. */
    @POST("/sznp_seller_queryShopLicenseInfo")
    suspend fun getShopLicenseInfo(): BaseResponse<CompanyInfoResult>
}
