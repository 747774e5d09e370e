package com.ralrarix.smart.seller.message.viewmodel

import com.ralrarix.smart.seller.message.repository.MessageRepository

/** Factories of the seller message tab's view models. */
object MessageViewModelProviders {

    fun provideMessageViewModelFactory(): MessageViewModelFactory =
        MessageViewModelFactory(MessageRepository.getInstance())
}
