/*
 * Retrofit service whose suspend checkVersion posts the package id and gets the version record
 * wrapped in BaseResponse.
 */
package com.ralrarix.smart.upgrade.remote

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.upgrade.data.ConfigQueryParam
import com.ralrarix.smart.upgrade.data.VersionResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UpgradeApi {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root.
     */
    @POST("/sznp_checkVersion")
    suspend fun checkVersion(@Body param: ConfigQueryParam) : BaseResponse<VersionResult>
}
