/*
 * Builds a UserShareViewModelFactory by creating ShareApi from the shared HttpClient and handing
 * it to ShareRepository.obtain. Each createFactory call runs this whole chain again.
 */
package com.ralrarix.smart.share.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.share.api.ShareApi
import com.ralrarix.smart.share.api.ShareRepository

object UserShareViewModelFactoryProvider {

    fun createFactory(): UserShareViewModelFactory {
        return UserShareViewModelFactory(createRepository())
    }

    private fun createApi(): ShareApi {
        return HttpClient.instance.createColorService(ShareApi::class.java)
    }

    private fun createRepository(): ShareRepository {
        return ShareRepository.obtain(createApi())
    }
}
