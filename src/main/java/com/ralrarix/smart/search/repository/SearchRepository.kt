package com.ralrarix.smart.search.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.search.api.SearchApi
import com.ralrarix.smart.search.data.SearchFilterParam
import com.ralrarix.smart.search.data.SearchProductResult
import com.ralrarix.smart.search.data.SearchShopResult
import com.ralrarix.smart.search.db.AppDataBase
import com.ralrarix.smart.search.db.SearchRecord

/**
 * The search's data: the search history kept in the app's database and the goods and shop search
 * of the backend.
 */
class SearchRepository(private val api: SearchApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: SearchRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: SearchApi): SearchRepository {
            return instance ?: synchronized(this) {
                instance ?: SearchRepository(api).also { instance = it }
            }
        }
    }

    /** Every stored search, oldest first. */
    fun getAllSearchRecords(): List<SearchRecord> = AppDataBase.getInstance().getDao().getAll()

    fun clearSearchRecords() {
        AppDataBase.getInstance().getDao().deleteAll()
    }

    suspend fun searchProduct(param: SearchFilterParam): Result<SearchProductResult> = safeApiCall {
        executeResponse(api.searchProductForMall(param))
    }

    suspend fun searchShop(param: SearchFilterParam): Result<SearchShopResult> = safeApiCall {
        executeResponse(api.searchShopForMall(param))
    }
}
