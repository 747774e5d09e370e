package com.ralrarix.smart.scan.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.scan.data.CheckMarketParam
import com.ralrarix.smart.scan.data.CheckMarketResultInfo
import com.ralrarix.smart.scan.data.ScanRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 扫码相关 API
 */
interface ScanApi {

    /**
     * 校验扫码结果
     * @param request 扫码请求参数
     * @return BaseResponse<Boolean> 检查结果
     */
    @POST("/sznp_scanCodeVerification")
    suspend fun scanCode(@Body request: ScanRequest): BaseResponse<Boolean>
    
    /**
     * 校验市场权限
     * @param param 验证参数
     * @return BaseResponse<CheckMarketResultInfo> 检查结果
     */
    @POST("/sznp_checkMarketAuth")
    suspend fun checkMarket(@Body param: CheckMarketParam): BaseResponse<CheckMarketResultInfo>
}
