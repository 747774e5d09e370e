/*
 * Exposes the sub-account calls of AccountApi as suspend functions returning Result: listing,
 * editing, unbinding and fetching an invitation code. Every method hands the api response to
 * executeResponse inside safeApiCall. Edit and unbind yield a Result of String. The companion
 * keeps one shared instance.
 */
package com.ralrarix.smart.buyer.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.mine.repository.account.AccountApi
import com.ralrarix.smart.buyer.mine.repository.data.InvitationCodeResult
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountEditRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountListRequestParam
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountListResult
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountUnbindRequestParam

class SubAccountRepository(val api: AccountApi) : BaseRepository() {

    suspend fun querySubAccountList(param: SubAccountListRequestParam): Result<SubAccountListResult> {
        return safeApiCall {
            executeResponse(api.listSubAccounts(param))
        }
    }

    suspend fun editSubAccount(param: SubAccountEditRequestParam): Result<String> {
        return safeApiCall {
            executeResponse(api.editSubAccount(param))
        }
    }

    /**
     * Unbinding goes through the api's cancelSubAccount call.
     */
    suspend fun unbindSubAccount(param: SubAccountUnbindRequestParam): Result<String> {
        return safeApiCall {
            executeResponse(api.cancelSubAccount(param))
        }
    }

    suspend fun queryInvitationCode(): Result<InvitationCodeResult> {
        return safeApiCall {
            executeResponse(api.getInvitationCode())
        }
    }

    companion object {
        @Volatile
        private var instance: SubAccountRepository? = null

        // Double-checked locking singleton
        fun getInstance(api: AccountApi): SubAccountRepository {
            // This is the fast path without a lock. After the first build, every call returns the
            // stored instance and ignores the api argument.
            return instance ?: synchronized(this) {
                // The check is repeated under the lock so two threads that both saw null create
                // only one repository.
                instance ?: SubAccountRepository(api).also { instance = it }
            }
        }
    }

}
