/*
 * Fetches bill-center data over BillCenterApi and hands each outcome back as a Result, sharing one
 * process-wide instance. Each suspend call runs its request and executeResponse inside
 * safeApiCall, and obtain builds the instance lazily with double-checked locking.
 */
package com.ralrarix.smart.billcenter.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.billcenter.data.BillHistoryResponse
import com.ralrarix.smart.billcenter.data.HistoryParam
import com.ralrarix.smart.billcenter.data.ReqIdParam
import com.ralrarix.smart.billcenter.repository.api.BillCenterApi

/**
 * 获取账单中心Repository
 * @property api BillCenterApi
 */
class BillRepository(private val api: BillCenterApi): BaseRepository() {

    /**
     * 获取历史账单列表
     * @param param HistoryParam
     * @return Result<BillHistoryResponse>
     */
    suspend fun fetchHistory(param: HistoryParam): Result<BillHistoryResponse> {
        return safeApiCall {
            // Whatever the safeApiCall block yields becomes the returned Result; fetchReqId
            // follows the same path.
            val response = api.queryBuyHistory(param)
            executeResponse(response)
        }
    }

    /**
     * 判断是否逾期
     * @param param ReqIdParam
     * @return Result<Int>
     */
    suspend fun fetchReqId(param: ReqIdParam): Result<Int> {
        return safeApiCall {
            val response = api.queryBeOverdueById(param)
            executeResponse(response)
        }
    }

    companion object {
        @Volatile private var instance: BillRepository? = null

        fun obtain(api: BillCenterApi) : BillRepository {
            return instance ?: synchronized(this) {
                // The second null check stops two racing threads from both creating instances;
                // after the first call the api argument is ignored.
                instance ?: BillRepository(api).also { instance = it }
            }
        }
    }
}
