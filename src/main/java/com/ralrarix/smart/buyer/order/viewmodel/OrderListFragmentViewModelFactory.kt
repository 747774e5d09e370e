/*
 * Builds OrderListFragmentViewModel instances around the one repository given to this factory.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.buyer.order.repository.OrderRepository

class OrderListFragmentViewModelFactory(
    private val repository: OrderRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a new view model on each call, whatever modelClass asks for.
        return (OrderListFragmentViewModel(repository) as T)
    }
}
