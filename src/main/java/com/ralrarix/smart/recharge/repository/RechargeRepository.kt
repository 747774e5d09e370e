/*
 * Wraps the recharge API in suspend calls that return Result. Each method sends one request
 * through executeResponse inside safeApiCall from BaseRepository, for recharge info, payment and
 * result lookup. The companion keeps one shared instance.
 */
package com.ralrarix.smart.recharge.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.recharge.data.RechargeInfo
import com.ralrarix.smart.recharge.data.RechargePayParam
import com.ralrarix.smart.recharge.data.RechargePayResponse
import com.ralrarix.smart.recharge.data.RechargeResultParam
import com.ralrarix.smart.recharge.data.RechargeResultResponse
import com.ralrarix.smart.recharge.api.RechargeApi

class RechargeRepository(private val api: RechargeApi) : BaseRepository() {

    suspend fun getRechargeInfo(): Result<RechargeInfo> {
        return safeApiCall {
            executeResponse(api.queryRechargeInfo())
        }
    }

    suspend fun payRecharge(param: RechargePayParam): Result<RechargePayResponse> {
        return safeApiCall {
            executeResponse(api.payRecharge(param))
        }
    }

    suspend fun queryRechargeResult(param: RechargeResultParam): Result<RechargeResultResponse> {
        return safeApiCall {
            executeResponse(api.queryRechargeResult(param))
        }
    }

    companion object {

        @Volatile
        private var instance: RechargeRepository? = null

        /**
         * Uses double-checked locking: the volatile read skips the lock once an instance exists,
         * and the second check inside stops two threads from both creating one. After the first
         * call, any api passed in is ignored.
         */
        fun getOrCreate(api: RechargeApi): RechargeRepository {
            return instance ?: synchronized(this) {
                instance ?: RechargeRepository(api).also { instance = it }
            }
        }
    }
}
