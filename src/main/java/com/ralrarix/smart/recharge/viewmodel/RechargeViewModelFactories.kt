/*
 * Builds the ViewModel factories for the card recharge and recharge result screens. Each factory
 * gets a repository from RechargeRepository.getOrCreate, fed with a RechargeApi service that the
 * shared HttpClient creates.
 */
package com.ralrarix.smart.recharge.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.recharge.repository.RechargeRepository
import com.ralrarix.smart.recharge.api.RechargeApi

/**
 * 充值 ViewModel 工厂创建器
 * 提供各种充值 ViewModel 的工厂实例
 */
object RechargeViewModelFactories {

    /**
     * 创建充值 API 实例
     */
    private fun createRechargeApi(): RechargeApi {
        // This object keeps no reference to the API, so every factory call asks HttpClient for the
        // service again.
        return HttpClient.getInstance().createColorService(RechargeApi::class.java)
    }

    /**
     * 创建充值 Repository 实例
     */
    private fun createRechargeRepository(): RechargeRepository {
        return RechargeRepository.getOrCreate(createRechargeApi())
    }

    /**
     * 创建卡充值页面ViewModel工厂
     */
    fun cardRechargeViewModelFactory(): CardRechargeViewModelFactory {
        // Both factory methods get their repository by the same path, so they differ only in the
        // factory type they return.
        return CardRechargeViewModelFactory(createRechargeRepository())
    }

    /**
     * 创建充值结果页面ViewModel工厂
     */
    fun rechargeResultViewModelFactory(): RechargeResultViewModelFactory {
        return RechargeResultViewModelFactory(createRechargeRepository())
    }
}
