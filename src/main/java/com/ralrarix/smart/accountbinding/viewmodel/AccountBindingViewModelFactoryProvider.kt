/*
 * Builds an AccountBindingViewModelFactory by chaining three steps: it creates an AccountBindApi
 * through the shared HttpClient's createColorService, gets a repository from
 * AccountBindRepository.getInstance, and wraps that repository in the factory.
 */
package com.ralrarix.smart.accountbinding.viewmodel

import com.ralrarix.smart.accountbinding.repository.AccountBindRepository
import com.ralrarix.smart.accountbinding.repository.api.AccountBindApi
import com.ralrarix.smart.base.network.HttpClient

object AccountBindingViewModelFactoryProvider {

    private fun createAccountBindingService(): AccountBindApi {
        return HttpClient.getInstance().createColorService(AccountBindApi::class.java)
    }

    private fun createAccountBindingRepository(): AccountBindRepository {
        return AccountBindRepository.getInstance(createAccountBindingService())
    }

    /**
     * Each call constructs a new factory around whatever repository getInstance returns.
     */
    fun createViewModelFactory(): AccountBindingViewModelFactory {
        return AccountBindingViewModelFactory(createAccountBindingRepository())
    }
}
