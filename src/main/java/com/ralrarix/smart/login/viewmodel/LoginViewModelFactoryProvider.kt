/*
 * Builds a LoginViewModelFactory by creating the AccountApi service from the HttpClient singleton
 * and passing it to LoginRepository.getInstance.
 */
package com.ralrarix.smart.login.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.login.repository.LoginRepository
import com.ralrarix.smart.login.remote.AccountApi

object LoginViewModelFactoryProvider {

    private fun createService(): AccountApi {
        return HttpClient.getInstance().createColorService(AccountApi::class.java)
    }

    private fun createRepository(): LoginRepository {
        return LoginRepository.getInstance(createService())
    }

    /**
     * Each call creates a new service and a new factory.
     */
    fun createFactory(): LoginViewModelFactory {
        return LoginViewModelFactory(createRepository())
    }
}
