/*
 * Chains service, repository and factory creation: each createViewModelFactory call builds a new
 * factory, while the repository is obtained through UpgradeRepository.getInstance.
 */
package com.ralrarix.smart.upgrade.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.upgrade.repository.UpgradeRepository
import com.ralrarix.smart.upgrade.remote.UpgradeApi

object UpgradeViewModelFactoryProvider {

    private fun createService(): UpgradeApi {
        return HttpClient.instance.createColorService(UpgradeApi::class.java)
    }

    private fun createRepository(): UpgradeRepository {
        return UpgradeRepository.getInstance(createService())
    }

    fun createViewModelFactory(): UpgradeViewModelFactory {
        return UpgradeViewModelFactory(createRepository())
    }
}
