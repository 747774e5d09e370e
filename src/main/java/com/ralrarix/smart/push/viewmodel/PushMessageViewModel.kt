/*
 * Inside launch, sends one message id to the repository's queryUnReadMessages, tagged with role
 * BUY or SELL, the login pin and platform "android"; the success and error handlers are empty, so
 * the result is dropped.
 */
package com.ralrarix.smart.push.viewmodel

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.push.data.QueryUnReadMessageParam
import com.ralrarix.smart.push.repository.MessageRepository

class PushMessageViewModel(repository: MessageRepository) :
    BaseViewModel<MessageRepository>(repository) {
    fun refreshUnReadMessageStatus(msgId: String) {
        launch {
            // The param takes a set, which here holds only this id.
            val mutableSet: MutableSet<String> = HashSet()
            mutableSet.add(msgId)
            val isBuyer = LoginProvider.getInstance(BaseApplication.Companion.getInstance()).isBuyerRole
            val userType = if (isBuyer) "BUY" else "SELL"
            // pin!! throws when no pin is stored, for example when no user is logged in.
            val param = QueryUnReadMessageParam(
                userType,
                LoginProvider.getInstance(BaseApplication.Companion.getInstance()).pin!!,
                "android",
                mutableSet
            )
            baseRepository.queryUnReadMessages(param)
                .onSuccess {

                }
                .onError() {

                }
        }
    }
}
