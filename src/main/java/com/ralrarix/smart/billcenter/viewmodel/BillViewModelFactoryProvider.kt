/*
 * Builds the view model factories for the bill center screens, each wired to a repository that is
 * made around a BillCenterApi service obtained from HttpClient.
 */
package com.ralrarix.smart.billcenter.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.billcenter.repository.BillRepository
import com.ralrarix.smart.billcenter.repository.BillPayRepository
import com.ralrarix.smart.billcenter.repository.FileRepository
import com.ralrarix.smart.billcenter.repository.api.BillCenterApi

object BillViewModelFactoryProvider {

    /**
     * Every repository getter calls this anew, so each factory call asks HttpClient for the
     * service again rather than reusing one held here.
     */
    private fun getColorService(): BillCenterApi {
        return HttpClient.instance.run {
            createColorService(BillCenterApi::class.java)
        }
    }

    private fun getBillCenterRepository(): BillRepository {
        return BillRepository.obtain(getColorService())
    }

    private fun getBillPayRepository(): BillPayRepository {
        return BillPayRepository.create(getColorService())
    }

    /**
     * The local file repository is also built on the network service, the same as the other two.
     */
    private fun getBillLocalRepository(): FileRepository {
        return FileRepository.obtain(getColorService())
    }

    fun createBillCenterViewModelFactory(): BillCenterViewModelFactory {
        return BillCenterViewModelFactory(getBillCenterRepository())
    }

    fun createBillPayViewModelFactory(): BillPayViewModelFactory {
        return BillPayViewModelFactory(getBillPayRepository())
    }

    fun createBillLocalListViewModelFactory(): BillLocalListViewModelFactory {
        return BillLocalListViewModelFactory(getBillLocalRepository())
    }
}
