/*
 * Creates CategoryRightViewModel with the given repository for ViewModelProvider. modelClass is
 * ignored, so this is only correct when CategoryRightViewModel is requested.
 */
package com.ralrarix.smart.category.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.category.repository.CategoryRepository

@Suppress("UNCHECKED_CAST")
class CategoryRightViewModelFactory  (private val repository: CategoryRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryRightViewModel(repository) as T
    }
}
