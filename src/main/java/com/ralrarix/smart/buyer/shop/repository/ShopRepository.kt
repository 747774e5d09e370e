/*
 * Turns the shop pages' gateway calls into Result values. Each method sends its parameter through
 * ShopApi and passes the BaseResponse to executeResponse inside safeApiCall, both from
 * BaseRepository. One instance is kept in the companion and handed to every caller.
 */
package com.ralrarix.smart.buyer.shop.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.shop.api.ShopApi
import com.ralrarix.smart.buyer.shop.data.CompanyInfoResult
import com.ralrarix.smart.buyer.shop.data.QueryChatHttpQLink
import com.ralrarix.smart.buyer.shop.data.SearchFilterParam
import com.ralrarix.smart.buyer.shop.data.SearchProductResult
import com.ralrarix.smart.buyer.shop.data.SearchShopResult
import com.ralrarix.smart.buyer.shop.data.ShopInfoResult
import com.ralrarix.smart.buyer.shop.data.VenderIdParam

class ShopRepository(private val api: ShopApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: ShopRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: ShopApi): ShopRepository {
            // Once the repository is built, the unlocked read returns it at once; the second check
            // inside synchronized stops two threads that both saw null from each building one.
            return instance ?: synchronized(this) {
                instance ?: ShopRepository(api).also { instance = it }
            }
        }
    }

    suspend fun searchProductForMall(param: SearchFilterParam): Result<SearchProductResult> = safeApiCall {
        executeResponse(api.searchProductForMall(param))
    }

    suspend fun searchShopForMall(param: SearchFilterParam): Result<SearchShopResult> = safeApiCall {
        executeResponse(api.searchShopForMall(param))
    }

    suspend fun getShopInfo(param: VenderIdParam): Result<ShopInfoResult> = safeApiCall {
        executeResponse(api.queryShopInfo(param))
    }

    suspend fun getCompanyInfo(param: VenderIdParam): Result<CompanyInfoResult> = safeApiCall {
        executeResponse(api.queryCompanyInfo(param))
    }

    suspend fun queryChatHttpLink(param: QueryChatHttpQLink): Result<String> = safeApiCall {
        executeResponse(api.queryChatHttpLink(param))
    }
}
