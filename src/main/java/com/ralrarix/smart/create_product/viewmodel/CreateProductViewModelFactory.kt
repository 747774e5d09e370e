/*
 * Builds a CreateProductViewModel that uses the given repository, for use with the lifecycle
 * ViewModelProvider.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.create_product.repository.CreateProductRepository

class CreateProductViewModelFactory(private val repository: CreateProductRepository):ViewModelProvider.NewInstanceFactory(){
    /**
     * modelClass is not checked, and every call returns a new CreateProductViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CreateProductViewModel(repository) as T
    }
}
