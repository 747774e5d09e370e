package com.ralrarix.smart.upgrade.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.upgrade.repository.UpgradeRepository

class UpgradeViewModelFactory(private val repository: UpgradeRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; every request gets an UpgradeViewModel over the given repository.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UpgradeViewModel(repository) as T
    }
}
