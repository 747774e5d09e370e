package com.ralrarix.smart.seller.message.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.seller.message.api.MessageApi
import com.ralrarix.smart.seller.message.repository.MessageRepository

/** Factories of the seller message tab's view models, over the shared repository of the color gateway. */
object MessageViewModelProviders {

    fun provideMessageViewModelFactory(): MessageViewModelFactory =
        MessageViewModelFactory(MessageRepository.getInstance(HttpClient.instance.createColorService(MessageApi::class.java)))
}
