package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.mine.repository.BankCardRepository

/**
 * Builds a VerifyCardViewModel on the given repository (ViewModelFactoryProvider hands one out per screen).
 */
class VerifyCardModelFactory(private val repository: BankCardRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VerifyCardViewModel(repository) as T
}
