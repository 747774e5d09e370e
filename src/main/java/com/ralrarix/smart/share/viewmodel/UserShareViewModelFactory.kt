/*
 * Builds UserShareViewModel over the ShareRepository it is given.
 */
package com.ralrarix.smart.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.share.api.ShareRepository

class UserShareViewModelFactory(private val repository: ShareRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass. Each call builds a new UserShareViewModel over this factory's one
        // repository.
        return UserShareViewModel(repository) as T
    }
}
