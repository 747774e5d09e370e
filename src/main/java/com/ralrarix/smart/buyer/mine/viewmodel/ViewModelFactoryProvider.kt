/*
 * Supplies ViewModel factories for the mine module, each wrapping a repository built on
 * AccountApi. Every property here has a custom getter, so each factory call asks HttpClient for an
 * AccountApi service and hands it to the repository's getOrCreate or getInstance.
 */
package com.ralrarix.smart.buyer.mine.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.mine.repository.BankCardRepository
import com.ralrarix.smart.buyer.mine.repository.MineRepository
import com.ralrarix.smart.buyer.mine.repository.SubAccountRepository
import com.ralrarix.smart.buyer.mine.repository.account.AccountApi

object ViewModelFactoryProvider {

    /**
     * Evaluated on every read rather than stored once in the object.
     */
    private val colorService: AccountApi get() = HttpClient.instance.createColorService(
        AccountApi::class.java
    )

    private val mineRepository: MineRepository get() = MineRepository.getOrCreate(colorService)

    fun createMineViewModelFactory(): MineViewModelFactory {
        return MineViewModelFactory(mineRepository)
    }

    private val verifyCardRepository: BankCardRepository get() = BankCardRepository.getInstance(colorService)

    /**
     * Each call returns a new factory instance around whatever BankCardRepository getInstance
     * yields.
     */
    fun createVerifyCardViewModelFactory(): VerifyCardModelFactory {
        return VerifyCardModelFactory(verifyCardRepository)
    }


    private val subAccountManagementRepository: SubAccountRepository get() = SubAccountRepository.getInstance(colorService)

    fun createSubAccountManagementViewModelFactory(): SubAccountManagementViewModelFactory {
        return SubAccountManagementViewModelFactory(subAccountManagementRepository)
    }

}
