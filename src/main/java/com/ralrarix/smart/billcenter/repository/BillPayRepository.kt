/*
 * Wraps the bill-center network calls so callers get a Result instead of a raw response. Each
 * suspend method sends its request object to one BillCenterApi endpoint, passes the BaseResponse
 * to executeResponse, and runs that inside safeApiCall from BaseRepository. One shared instance is
 * built lazily through the companion object.
 */
package com.ralrarix.smart.billcenter.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.billcenter.data.AccountBindDetail
import com.ralrarix.smart.billcenter.data.AccountBindDetailResult
import com.ralrarix.smart.billcenter.data.AccountParam
import com.ralrarix.smart.billcenter.data.BankCardInfo
import com.ralrarix.smart.billcenter.data.ReconciliationBeOverdue
import com.ralrarix.smart.billcenter.data.ReconciliationV2ToPay
import com.ralrarix.smart.billcenter.data.ReconciliationV2ToPayResult
import com.ralrarix.smart.billcenter.repository.api.BillCenterApi

class BillPayRepository constructor(private val api: BillCenterApi) : BaseRepository() {


    companion object {
        /**
         * Volatile makes a newly assigned instance visible to threads that read it outside the
         * lock.
         */
        @Volatile
        private var instance: BillPayRepository? = null
        fun create(api: BillCenterApi): BillPayRepository {
            // This is double-checked locking: the outer check skips the lock once the instance
            // exists, and the inner check stops two threads from both constructing it. After the
            // first call, any later api argument is ignored.
            return instance ?: synchronized(this) {
                instance ?: BillPayRepository(api).also { instance = it }
            }
        }
    }

    suspend fun payReconciliationV2ToPay(pay: ReconciliationV2ToPay): Result<ReconciliationV2ToPayResult> {

        return safeApiCall {
            executeResponse(api.queryReconciliationToPay(pay))
        }
    }

    suspend fun reconciliationBeOverdue(overdue: ReconciliationBeOverdue): Result<String> {
        return safeApiCall {
            executeResponse(api.queryBeOverdue(overdue))
        }
    }

    suspend fun accountMainCard(param: AccountParam) : Result<BankCardInfo> {
        return safeApiCall {
            executeResponse(api.queryMainCard(param))
        }
    }

    suspend fun  accountBindDetail(detail: AccountBindDetail):Result<AccountBindDetailResult>{
        return safeApiCall {
            executeResponse(api.queryAccountBindDetail(detail))
        }
    }
}
