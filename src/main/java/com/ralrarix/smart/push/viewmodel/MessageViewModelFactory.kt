/*
 * Ignores modelClass and returns a PushMessageViewModel built on the given repository, so it fits
 * only requests for that class.
 */
package com.ralrarix.smart.push.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.push.repository.MessageRepository

class MessageViewModelFactory(private val repository: MessageRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PushMessageViewModel(repository) as T
    }
}
