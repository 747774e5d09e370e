package com.ralrarix.smart.seller.message.data

object DataConvert {
    /** One count bean per first-level type; a null list gives none. */
    fun convertMessageCount(list: List<FirstLevelMessagesResult>?): List<MessageCountBean> =
        list?.map { MessageCountBean(it.bubblesCount, it.accountType) } ?: emptyList()
}
