/*
 * Creates CategoryViewModel with the given repository for ViewModelProvider. modelClass is
 * ignored, so this is only correct when CategoryViewModel is requested.
 */
package com.ralrarix.smart.category.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.category.repository.CategoryRepository

@Suppress("UNCHECKED_CAST")
class CategoryViewModelFactory  (private val repository: CategoryRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryViewModel(repository) as T
    }
}
