package com.ralrarix.smart.splash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.splash.repository.PopAgreementRepository

class SplashViewModelFactory(private val repository: PopAgreementRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; every request gets a SplashViewModel over the given repository.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SplashViewModel(repository) as T
    }
}
