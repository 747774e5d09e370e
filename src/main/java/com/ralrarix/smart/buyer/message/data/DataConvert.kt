/*
 * Turns chat dialog results into NoticeItemBean rows for display, formatting each last time as
 * month, day, hour and minute.
 */
package com.ralrarix.smart.buyer.message.data

import androidx.databinding.ObservableArrayList
import com.ralrarix.smart.base.common.utils.DateUtils

object DataConvert {
    fun convertImMessages(list: List<BuyerImMessagesResult>?): ObservableArrayList<NoticeItemBean> {
        val data = ObservableArrayList<NoticeItemBean>()
        // A null or empty input returns an empty list.
        list?.forEach {
            // toLong throws on a non-numeric lastTime, which stops the whole conversion. The
            // fields are reordered here, and venderId becomes vendorId.
            val bean = NoticeItemBean(
                it.dialogWaiterAvatar,
                it.dialogTitle,
                it.lastMsg,
                DateUtils.formatDate(it.lastTime.toLong(), "MM-dd HH:mm"),
                it.venderId,
                it.unreadCount
            )
            data.add(bean)
        }
        return data
    }
}
