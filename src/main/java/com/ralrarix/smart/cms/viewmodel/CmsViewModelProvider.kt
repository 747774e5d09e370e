/*
 * Builds a CmsViewModelFactory by passing the shared HttpClient's color service into
 * CmsRepository.obtain; each createViewModelFactory call runs this chain again and returns a new
 * factory.
 */
package com.ralrarix.smart.cms.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.cms.api.CmsApiService
import com.ralrarix.smart.cms.data2.CmsRepository

object CmsViewModelProvider {
    private fun getColorService(): CmsApiService {
        return HttpClient.getInstance().createColorService(CmsApiService::class.java)
    }

    private fun getCmsRepository(): CmsRepository {
        return CmsRepository.obtain(getColorService())
    }

    fun createViewModelFactory(): CmsViewModelFactory {
        return CmsViewModelFactory(getCmsRepository())
    }
}
