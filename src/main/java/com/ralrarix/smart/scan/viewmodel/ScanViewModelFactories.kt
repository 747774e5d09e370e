/*
 * Builds the two scan view-model factories. Each factory gets a ScanRepository from
 * ScanRepository.getInstance, which is given a ScanApi service created by HttpClient's
 * createColorService.
 */
package com.ralrarix.smart.scan.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.scan.repository.ScanRepository
import com.ralrarix.smart.scan.api.ScanApi

object ScanViewModelFactories {

    private fun createColorService2(): ScanApi {
        return HttpClient.instance.createColorService(ScanApi::class.java)
    }

    private fun createRepository(): ScanRepository {
        return ScanRepository.getInstance(createColorService2())
    }

    /**
     * Each call builds a new ScanApi service and requests a repository again.
     */
    fun createScanCodeViewModelFactory(): ScanCodeViewModelFactory {
        return ScanCodeViewModelFactory(createRepository())
    }

    fun createScanBuyViewModelFactory(): ScanBuyViewModelFactory {
        return ScanBuyViewModelFactory(createRepository())
    }
}
