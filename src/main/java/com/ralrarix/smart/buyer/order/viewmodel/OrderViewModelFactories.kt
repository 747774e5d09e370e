/*
 * Wires up the order screens' ViewModel factories. Each public method builds a new OrderRepository
 * on an AccountService created through the shared HttpClient, then hands that repository to one
 * factory.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.order.repository.OrderRepository
import com.ralrarix.smart.buyer.order.account.AccountService

object OrderViewModelFactories {

    private fun createOrderService(): AccountService = HttpClient.getInstance().createColorService(AccountService::class.java)

    /**
     * This is called once per factory method, so factories made by separate calls never share an
     * OrderRepository instance.
     */
    private fun createOrderRepository(): OrderRepository = OrderRepository(createOrderService())

    fun createChooseBankCardViewModelFactory() = ChooseBankCardViewModelFactory(createOrderRepository())

    fun createOrderListViewParentModelFactory() = OrderListViewParentModelFactory(createOrderRepository())

    fun createOrderListFragmentViewModelFactory() = OrderListFragmentViewModelFactory(createOrderRepository())
    fun createOrderDetailViewModelFactory() = OrderDetailViewModelFactory(createOrderRepository())
}
