/*
 * Sends QR-code verification and market permission checks through ScanApi, running each call
 * inside BaseRepository's safeApiCall so that it returns a Result. The companion object shares a
 * single instance.
 */
package com.ralrarix.smart.scan.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.scan.data.CheckMarketParam
import com.ralrarix.smart.scan.data.CheckMarketResultInfo
import com.ralrarix.smart.scan.data.ScanRequest
import com.ralrarix.smart.scan.api.ScanApi
import java.net.URLEncoder

/**
 * 扫码 Repository
 */
class ScanRepository(private var api: ScanApi) : BaseRepository() {

    /**
     * 验证扫码结果
     * @param scanCode 扫码结果
     * @return Result<BaseResponse<Boolean>> 验证结果
     */
    suspend fun verifyScanCode(scanCode: String): Result<BaseResponse<Boolean>> {
        return safeApiCall {
            // 先对扫码字符串进行URL编码，处理特殊字符
            val encodedScanCode = URLEncoder.encode(scanCode, "UTF-8")
            val request = ScanRequest(qrCode = encodedScanCode)
            val response = api.scanCode(request)
            executeResponseWithBase(response)
        }
    }

    /**
     * 验证市场权限
     * @param param 验证参数
     * @return Result<CheckMarketResultInfo> 验证结果
     */
    suspend fun checkMarket(param: CheckMarketParam): Result<CheckMarketResultInfo> {
        return safeApiCall {
            val response = api.checkMarket(param)
            // The param is sent without encoding, and the Result holds only the unwrapped
            // CheckMarketResultInfo, while verifyScanCode keeps the whole BaseResponse.
            executeResponse(response)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ScanRepository? = null

        fun getInstance(api: ScanApi): ScanRepository {
            // This uses double-checked locking on the volatile field. The api argument matters
            // only on the first creation, and later calls return the existing instance whatever
            // api they pass.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ScanRepository(api).also { INSTANCE = it }
            }
        }
    }
}
