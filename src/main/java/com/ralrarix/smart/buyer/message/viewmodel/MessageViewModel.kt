/*
 * Holds the state of the buyer message screen. It fetches up to 100 IM messages for the logged-in
 * pin, and a vendor's chat link, through the repository, and turns each success or error into a
 * LiveData value for the view. startTask puts in a new CoroutineUpdateTask that reruns
 * refreshUnReadMessageCount, and cancelTask stops the current one.
 */
package com.ralrarix.smart.buyer.message.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.util.CoroutineUpdateTask
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.buyer.message.data.DataConvert
import com.ralrarix.smart.buyer.message.data.NoticeItemBean
import com.ralrarix.smart.buyer.message.data.QueryBuyerImMessages
import com.ralrarix.smart.buyer.message.data.QueryChatHttpQLink
import com.ralrarix.smart.buyer.message.repository.MessageRepository

class MessageViewModel(repository: MessageRepository) : BaseViewModel<MessageRepository>(repository) {
    /**
     * Holds the running refresh task, so that startTask and cancelTask can both reach it.
     */
    var coroutineUpdateTask: CoroutineUpdateTask? = null

    // 消息列表
    val noticeListData = MutableLiveData<ObservableArrayList<NoticeItemBean>>()
    /**
     * Set true when the converted list is empty or when the fetch fails.
     */
    val emptyView = MutableLiveData<Boolean>()

    // 商家在线客服链接
    val chartLink = MutableLiveData<String>()
    val chartLinkError = MutableLiveData<String>()
    /**
     * Gets the error text from refreshUnReadMessageCount, while chartLinkError gets the text from
     * queryChatHttpLink.
     */
    val chartListError = MutableLiveData<String>()

    //刷新未读消息提示数据
    fun refreshUnReadMessageCount() {
        launch {
            // The pin is read from LoginProvider on each call, so every periodic refresh queries
            // whichever account is logged in at that moment.
            baseRepository.queryBuyerImMessages(
                    QueryBuyerImMessages(
                            "smartAgricultural",
                            100,
                            LoginProvider.getInstance(BaseApplication.instance).pin
                    )
            ).onSuccess {
                noticeListData.value = DataConvert.convertImMessages(it)
                // Reads back the list just set, so an empty conversion gives true.
                emptyView.value = noticeListData.value!!.isEmpty()
            }.onError {
                chartListError.value = it
                // On failure the old list stays in noticeListData, but the empty view is still
                // flagged.
                emptyView.value = true
            }
        }
    }

    fun queryChatHttpLink(vendorId: String) {
        launch {
            baseRepository.queryChatHttpLink(QueryChatHttpQLink(
                    LoginProvider.getInstance(BaseApplication.instance).pin,
                    vendorId
            )).onSuccess {
                chartLink.value = it
            }.onError {
                chartLinkError.value = it
            }
        }
    }

    fun startTask() {
        // Cancels any earlier task before the field is overwritten, since once it is replaced
        // cancelTask can no longer reach it.
        cancelTask()
        // Exceptions from creating or scheduling the task are only printed, so startTask does not
        // throw to its caller.
        try {
            this.coroutineUpdateTask = CoroutineUpdateTask { refreshUnReadMessageCount() }
            coroutineUpdateTask?.scheduleUpdate(10000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTask() {
        // Does nothing if no task was ever started, and the field still holds the cancelled task
        // afterwards.
        coroutineUpdateTask?.cancel()
    }
}
