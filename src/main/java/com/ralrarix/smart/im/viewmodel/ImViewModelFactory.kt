/*
 * Builds ImViewModel instances that all share the one repository given to the factory.
 */
package com.ralrarix.smart.im.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.im.repository.ImRepository

class ImViewModelFactory(private val repository: ImRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and every request yields an ImViewModel through an unchecked
        // cast.
        return ImViewModel(repository) as T
    }
}
