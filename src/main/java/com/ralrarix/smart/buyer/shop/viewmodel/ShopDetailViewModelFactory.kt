/*
 * Builds a ShopDetailViewModel around the given repository for ViewModelProvider, whatever
 * modelClass is requested, and casts it to the requested type.
 */
package com.ralrarix.smart.buyer.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.shop.repository.ShopRepository

class ShopDetailViewModelFactory(private val repository: ShopRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShopDetailViewModel(repository) as T
    }
}
