package com.ralrarix.smart.seller.message.viewmodel

import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.seller.message.data.DataConvert
import com.ralrarix.smart.seller.message.data.QueryUnReadMessageParam
import com.ralrarix.smart.seller.message.repository.MessageRepository

class MessageViewModel(repository: MessageRepository) : BaseViewModel<MessageRepository>(repository){

    /**
     * Queries the seller's unread messages and puts their counts into the tab's badges
     * (DataProvider); the types are the keys that the entries' pages take: 40, 50 and 60. A type
     * that the answer leaves out has none.
     */
    fun refreshUnReadMessageCount() {
        launch {
            val param = QueryUnReadMessageParam("SELL", LoginProvider.getInstance(BaseApplication.instance).pin, "android")
            baseRepository.queryUnReadMessages(param).onSuccess {
                val counts = DataConvert.convertMessageCount(it).associate { bean -> bean.messageType to bean.number }
                DataProvider.firstCountData.value = counts["40"] ?: 0
                DataProvider.secondCountData.value = counts["50"] ?: 0
                DataProvider.thirdCountData.value = counts["60"] ?: 0
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
