package com.ralrarix.smart.user_progress.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.user_progress.repository.UserProgressRepository

class UserProgressViewModelFactory(private val repository: UserProgressRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; every request gets a UserProgressViewModel over the given repository.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UserProgressViewModel(repository) as T
    }
}
