/*
 * Two factories that ignore the requested class. Each builds its one view model over the
 * repository it was given, so each must only be asked for that view model.
 */
package com.ralrarix.smart.recharge.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.recharge.repository.RechargeRepository

/** Builds CardRechargeViewModel on the given repository. */
class CardRechargeViewModelFactory(private val repository: RechargeRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast is unchecked, so the requested class is never verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardRechargeViewModel(repository) as T
}

/** Builds RechargeResultViewModel on the given repository. */
class RechargeResultViewModelFactory(private val repository: RechargeRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RechargeResultViewModel(repository) as T
}
