/*
 * Loads the category page's two lists from CategoryApi: a market's first-level categories, and the
 * tree under one chosen first-level category. Each call builds a CategoryQueryParam and runs
 * executeResponse inside safeApiCall, so callers receive a Result. One instance is shared through
 * getInstance.
 */
package com.ralrarix.smart.category.repository

import androidx.databinding.ObservableArrayList
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.category.api.CategoryApi
import com.ralrarix.smart.category.data.CategoryQueryParam
import com.ralrarix.smart.category.data.LeftBean
import com.ralrarix.smart.category.data.RightCategoryTreeBean

class CategoryRepository(private val api: CategoryApi) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: CategoryRepository? = null

        /** The shared repository; [api] is used by the first call only. */
        fun getInstance(api: CategoryApi): CategoryRepository {
            // The unlocked read serves later calls; the second read inside the lock stops two
            // threads that both saw null from each building a repository.
            return instance ?: synchronized(this) {
                instance ?: CategoryRepository(api).also { instance = it }
            }
        }
    }

    suspend fun getLeftCategories(marketId: Long): Result<ObservableArrayList<LeftBean>> = safeApiCall {
        executeResponse(api.queryFrontCategoryList(CategoryQueryParam(marketId)))
    }

    suspend fun getRightCategories(marketId: Long, leftId: Long): Result<ObservableArrayList<RightCategoryTreeBean>> = safeApiCall {
        executeResponse(api.queryFrontCategoryTree(CategoryQueryParam(marketId, leftId)))
    }
}
