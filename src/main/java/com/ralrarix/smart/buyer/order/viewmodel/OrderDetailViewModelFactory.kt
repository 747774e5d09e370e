/*
 * Builds OrderDetailViewModel with the given repository whatever class is requested, so it is
 * correct only for requests of that class.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.order.repository.OrderRepository

class OrderDetailViewModelFactory(private val repository: OrderRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OrderDetailViewModel(repository) as T
    }

}
