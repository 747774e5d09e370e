package com.ralrarix.smart.category.api

import androidx.databinding.ObservableArrayList
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.category.data.CategoryQueryParam
import com.ralrarix.smart.category.data.LeftBean
import com.ralrarix.smart.category.data.RightCategoryTreeBean
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the category page. */
interface CategoryApi {

    /** The first-level front categories of a market. */
    @POST("/sznp_queryFrontCategoryList")
    suspend fun queryFrontCategoryList(@Body param: CategoryQueryParam): BaseResponse<ObservableArrayList<LeftBean>>

    /** The second-level categories (with their third-level children) under a first-level one. */
    @POST("/sznp_queryFrontCategoryTree")
    suspend fun queryFrontCategoryTree(@Body param: CategoryQueryParam): BaseResponse<ObservableArrayList<RightCategoryTreeBean>>
}
