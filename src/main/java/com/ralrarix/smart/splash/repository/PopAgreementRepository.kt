/*
 * Asks PopApi whether the agreement popup should show, and confirms a PopId. Each call is wrapped
 * in safeApiCall and unpacked by executeResponse.
 */
package com.ralrarix.smart.splash.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.splash.data.PopId
import com.ralrarix.smart.splash.repository.api.PopApi

class PopAgreementRepository(private var api: PopApi) : BaseRepository() {

    suspend fun fetchAgreementStatus() = safeApiCall {
        val resp = api.isPop()
        executeResponse(resp)
    }

    suspend fun confirmPopAgreement(popId: PopId) = safeApiCall {
        val resp = api.confirmPop(popId)
        executeResponse(resp)
    }

    companion object {
        @Volatile
        private var instance: PopAgreementRepository? = null

        // 双重检查加锁的单例
        fun getInstance(api: PopApi): PopAgreementRepository {
            // Only the api given on the first call is used. Later calls get that same instance and
            // their api argument is ignored.
            return instance ?: synchronized(this) {
                instance ?: PopAgreementRepository(api).also { instance = it }
            }
        }
    }
}
