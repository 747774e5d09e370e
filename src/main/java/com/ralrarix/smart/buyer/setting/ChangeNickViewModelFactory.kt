/*
 * Gives ViewModelProvider a way to build ChangeNickViewModel with the AccountRepository supplied
 * at construction.
 */
package com.ralrarix.smart.buyer.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel

class ChangeNickViewModelFactory(
    private val repository: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read and the cast to T is unchecked, so this factory should only be
     * asked for ChangeNickViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChangeNickViewModel(repository) as T
    }
}
