/*
 * Lets ViewModelProvider build MessageViewModel with a constructor argument, passing the single
 * repository given to this factory to each instance.
 */
package com.ralrarix.smart.buyer.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.buyer.message.repository.MessageRepository

@Suppress("UNCHECKED_CAST")
class MessageViewModelFactory(
        private val repository: MessageRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a MessageViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageViewModel(repository) as T
    }
}
