/*
 * Holds one page of sub-accounts with its paging counts; content is an ObservableArrayList, so its
 * listeners are told of changes.
 */
package com.ralrarix.smart.buyer.mine.repository.data

import androidx.databinding.ObservableArrayList

data class SubAccountInfoListBean (
    val totalElements: Long,
    val size: Long,
    val page: Long,
    val totalPage: Long,
    val content: ObservableArrayList<SubAccountInfoBean>
)
