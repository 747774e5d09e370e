package com.ralrarix.smart.push.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.push.repository.MessageApi
import com.ralrarix.smart.push.repository.MessageRepository

/**
 * Holds the factory of the push view models, built on first use over the color gateway.
 */
object ViewModelFactoryHolder {

    private val factory: MessageViewModelFactory by lazy {
        MessageViewModelFactory(
            MessageRepository.getInstance(HttpClient.instance.createColorService(MessageApi::class.java))
        )
    }

    fun factory(): MessageViewModelFactory = factory
}
