package com.ralrarix.smart.accountbinding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.accountbinding.repository.AccountBindRepository

class AccountBindingViewModelFactory(private val repository: AccountBindRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; every request gets an AccountBindingViewModel over the given
     * repository.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AccountBindingViewModel(repository) as T
    }
}
