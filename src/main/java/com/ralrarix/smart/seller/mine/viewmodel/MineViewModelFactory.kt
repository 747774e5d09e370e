/*
 * Creates MineViewModel instances that all share the repository handed to the factory.
 */
package com.ralrarix.smart.seller.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.seller.mine.repository.MineRepository

class MineViewModelFactory(
    private val repository: MineRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A MineViewModel is returned whatever class is requested, so callers must ask only for
        // MineViewModel.
        return MineViewModel(repository) as T
    }

}
