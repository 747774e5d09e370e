/*
 * Builds a ShopViewModel with the given repository for ViewModelProvider, ignoring modelClass and
 * casting the result to the requested type.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.shop.repository.ShopRepository

class ShopViewModelFactory(private val repository: ShopRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShopViewModel(repository) as T
    }
}
