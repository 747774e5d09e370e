package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.mine.repository.SubAccountRepository

/**
 * Builds a SubAccountManagementViewModel on the given repository (ViewModelFactoryProvider hands one out per screen).
 */
class SubAccountManagementViewModelFactory(private val repository: SubAccountRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubAccountManagementViewModel(repository) as T
}
