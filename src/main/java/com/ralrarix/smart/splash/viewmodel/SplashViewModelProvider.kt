/*
 * Builds a SplashViewModelFactory from the shared HttpClient: a PopApi service is passed to
 * PopAgreementRepository.getInstance, and that repository backs the factory. Each
 * createViewModelFactory call repeats the whole chain.
 */
package com.ralrarix.smart.splash.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.splash.repository.PopAgreementRepository
import com.ralrarix.smart.splash.repository.api.PopApi

object SplashViewModelProvider {

    private fun createApiService(): PopApi {
        return HttpClient.instance.createColorService(PopApi::class.java)
    }

    private fun createRepository(): PopAgreementRepository {
        return PopAgreementRepository.getInstance(createApiService())
    }

    fun createViewModelFactory(): SplashViewModelFactory {
        return SplashViewModelFactory(createRepository())
    }
}
