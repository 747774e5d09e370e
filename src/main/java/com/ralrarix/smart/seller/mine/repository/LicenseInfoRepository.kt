/*
 * Loads the business licence of the seller's shop through MineApi and returns it as a Result.
 */
package com.ralrarix.smart.seller.mine.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.seller.mine.repository.api.MineApi
import com.ralrarix.smart.seller.mine.repository.data.CompanyInfoResult

class LicenseInfoRepository(private val api: MineApi) : BaseRepository() {

    /**
     * The value is nullable, so callers must handle a missing licence.
     */
    suspend fun getShopLicenseInfo(): Result<CompanyInfoResult?> = safeApiCall {
        executeResponse(api.getShopLicenseInfo())
    }
}
