/*
 * Fetches the seller home tab's data from HomeApi: shop info, business figures, order counts and
 * the first page of notices. One instance is shared. Each suspend call returns a Result built from
 * the gateway response by BaseRepository's safeApiCall and executeResponse.
 */
package com.ralrarix.smart.seller.home.repository

import androidx.databinding.ObservableArrayList
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.home.api.HomeApi
import com.ralrarix.smart.seller.home.data.DataStatisticsModel
import com.ralrarix.smart.seller.home.data.NoticeInfo
import com.ralrarix.smart.seller.home.data.NoticeRequest
import com.ralrarix.smart.seller.home.data.SellerOrderNum
import com.ralrarix.smart.seller.home.data.ShopInfoBeanResult
import com.ralrarix.smart.seller.home.data.ShopInfoParam

class HomeRepository(private val api: HomeApi) : BaseRepository() {

    companion object {
        /** The home tab shows the first page of notices, this many. */
        const val NOTICE_PAGE_SIZE = 5

        @Volatile
        private var instance: HomeRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: HomeApi): HomeRepository {
            // The check without the lock is the fast path. The second check, inside synchronized,
            // stops two first calls that race from each building a repository.
            return instance ?: synchronized(this) {
                instance ?: HomeRepository(api).also { instance = it }
            }
        }
    }

    /**
     * The value may be null, so callers must handle a shop-info response that has no body.
     */
    suspend fun getShopInfo(param: ShopInfoParam): Result<ShopInfoBeanResult?> = safeApiCall {
        executeResponse(api.getShopInfo(param))
    }

    suspend fun getBusinessData(): Result<ObservableArrayList<ObservableArrayList<DataStatisticsModel>>> = safeApiCall {
        executeResponse(api.getBusinessData())
    }

    suspend fun getOrderNum(): Result<SellerOrderNum> = safeApiCall {
        executeResponse(api.getOrderNum())
    }

    /**
     * Always sends NoticeRequest(1, NOTICE_PAGE_SIZE). No other page is requested from here.
     */
    suspend fun getNoticeInfo(): Result<NoticeInfo> = safeApiCall {
        executeResponse(api.getNoticeInfo(NoticeRequest(1, NOTICE_PAGE_SIZE)))
    }
}
