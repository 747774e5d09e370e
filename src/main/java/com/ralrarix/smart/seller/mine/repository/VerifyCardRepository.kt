/*
 * Wraps VerifyCardApi's bank card calls as Results with nullable values: the bound cards, the
 * binding status and the small-payment verification.
 */
package com.ralrarix.smart.seller.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.mine.repository.api.VerifyCardApi
import com.ralrarix.smart.seller.mine.repository.data.BindCardInfoListResult
import com.ralrarix.smart.seller.mine.repository.data.BindCardStatusResult
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardInfoResult
import com.ralrarix.smart.seller.mine.repository.data.VerifyCardParam

class VerifyCardRepository(private val api: VerifyCardApi) : BaseRepository() {

    /**
     * The value can be null or an empty list, and callers must handle both cases.
     */
    suspend fun getBindCardInfo(): Result<ArrayList<BindCardInfoListResult>?> = safeApiCall {
        executeResponse(api.getBindCardInfo())
    }

    suspend fun getBindCardStatus(): Result<BindCardStatusResult?> = safeApiCall {
        executeResponse(api.getBindCardStatus())
    }

    /**
     * Sends param as the POST body. The other two calls are GETs that take no parameters.
     */
    suspend fun verifyCard(param: VerifyCardParam): Result<VerifyCardInfoResult?> = safeApiCall {
        executeResponse(api.verifyCard(param))
    }
}
