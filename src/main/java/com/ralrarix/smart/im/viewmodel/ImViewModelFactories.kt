package com.ralrarix.smart.im.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.im.api.ImApi
import com.ralrarix.smart.im.repository.ImRepository

/**
 * Factory of the chat tab's view model, over the shared repository of the color gateway.
 */
object ImViewModelFactories {

    fun get(): ImViewModelFactory =
        ImViewModelFactory(ImRepository.getInstance(HttpClient.instance.createColorService(ImApi::class.java)))
}
