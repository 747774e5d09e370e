/*
 * Exposes the CmsApiService calls for buyer order pages, often-bought SKU pages, recommended
 * product lists and SKU detail as suspend functions that return Result. Each function passes its
 * request straight to the API, hands the response to executeResponse, and wraps that step in
 * safeApiCall from BaseRepository. Callers share one instance through obtain.
 */
package com.ralrarix.smart.cms.data2

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.cms.data.BuyOftenPageRequest
import com.ralrarix.smart.cms.data.BuyOftenSkuInfoVO
import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.data.Page
import com.ralrarix.smart.cms.data.PageBuyOften
import com.ralrarix.smart.cms.data.PageRequest
import com.ralrarix.smart.cms.data.QuerySkuDetailBean
import com.ralrarix.smart.cms.data.QuerySkuDetailParam
import com.ralrarix.smart.cms.data.SkuIdListRequest
import com.ralrarix.smart.cms.api.CmsApiService

class CmsRepository(private val api: CmsApiService) : BaseRepository() {
    val apiService: CmsApiService get() = api

    companion object {
        @Volatile
        private var mInstance: CmsRepository? = null

        /**
         * Returns the shared repository, creating it with [api] on first use.
         */
        fun obtain(api: CmsApiService): CmsRepository {
            val instance = mInstance
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second read inside the lock stops two threads from each creating one. After
            // the first call, the api argument is ignored.
            return instance ?: synchronized(this) {
               mInstance ?: CmsRepository(api).also { mInstance = it }
            }
        }
    }

    suspend fun queryPage(request: PageRequest): Result<Page<OrderNewVO>> = safeApiCall {
        executeResponse(api.fetchBuyerOrderListPage(request))
    }

    suspend fun queryBuyOftenPage(request: BuyOftenPageRequest): Result<PageBuyOften<BuyOftenSkuInfoVO>> = safeApiCall {
        executeResponse(api.fetchBuyOftenSkuInfoListPage(request))
    }

    /**
     * Calls the recommend-product endpoint but returns the same PageBuyOften type as
     * queryBuyOftenPage.
     */
    suspend fun querySkuIdList(request: SkuIdListRequest): Result<PageBuyOften<BuyOftenSkuInfoVO>> = safeApiCall {
        executeResponse(api.fetchRecommendProductList(request))
    }

    suspend fun querySkuDetail(param: QuerySkuDetailParam): Result<QuerySkuDetailBean> = safeApiCall {
        executeResponse(api.querySkuDetail(param))
    }

}
