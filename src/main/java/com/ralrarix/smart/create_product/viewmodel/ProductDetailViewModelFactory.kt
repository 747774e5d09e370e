/*
 * Builds a ProductDetailViewModel backed by the given CreateProductRepository, for the lifecycle
 * ViewModelProvider.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.create_product.repository.CreateProductRepository

class ProductDetailViewModelFactory(private val repository: CreateProductRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not checked, and each call returns a new ProductDetailViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductDetailViewModel(repository) as T
    }
}
