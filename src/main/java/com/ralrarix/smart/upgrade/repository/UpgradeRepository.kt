/*
 * Checks for app upgrades: checkVersion calls UpgradeApi inside safeApiCall and unwraps the
 * response with executeResponse. getInstance keeps one shared instance, so its api argument only
 * takes effect on the first call.
 */
package com.ralrarix.smart.upgrade.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.upgrade.data.ConfigQueryParam
import com.ralrarix.smart.upgrade.data.VersionResult
import com.ralrarix.smart.upgrade.remote.UpgradeApi

/**
 * 版本升级检测 Repository
 */
class UpgradeRepository(private val api: UpgradeApi) : BaseRepository() {
    suspend fun checkVersion(configQueryParam: ConfigQueryParam): Result<VersionResult> {
        return safeApiCall {
            val response = api.checkVersion(configQueryParam)
            executeResponse(response)
        }
    }

    companion object {
        @Volatile
        private var instance: UpgradeRepository? = null

        fun getInstance(api: UpgradeApi): UpgradeRepository {
            // Double-checked locking: Volatile publishes the instance across threads, and the
            // inner check stops two racing threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: UpgradeRepository(api).also { instance = it }
            }
        }
    }
}
