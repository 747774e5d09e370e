package com.ralrarix.smart.buyer.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.mine.repository.MineRepository

/**
 * Builds a MineViewModel on the given repository (ViewModelFactoryProvider hands one out per screen).
 */
class MineViewModelFactory(private val repository: MineRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MineViewModel(repository) as T
}
