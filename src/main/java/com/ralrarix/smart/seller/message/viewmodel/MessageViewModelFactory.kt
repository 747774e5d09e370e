package com.ralrarix.smart.seller.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.seller.message.repository.MessageRepository

class MessageViewModelFactory(private val repository: MessageRepository) : ViewModelProvider.NewInstanceFactory(){

    /**
     * Returns a MessageViewModel whatever modelClass asks for, so use this factory only for that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageViewModel(repository) as T
    }
}
