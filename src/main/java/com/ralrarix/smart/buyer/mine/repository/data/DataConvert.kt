/*
 * Maps nullable results to non-null display beans, replacing missing strings with empty strings.
 */
package com.ralrarix.smart.buyer.mine.repository.data

import androidx.databinding.ObservableArrayList

object DataConvert {
    /**
     * Returns null for a null result; otherwise copies the paging fields unchanged.
     */
    fun subAccountResultConvert(bean: SubAccountListResult?): SubAccountInfoListBean? {
        return bean?.let {
            val list = ObservableArrayList<SubAccountInfoBean>()
            // A null content list yields an empty list; each account becomes one entry.
            it.content?.forEach { account ->
                list.add(
                    SubAccountInfoBean(
                        account.subName ?: "",
                        account.subTel ?: "",
                        account.subPin ?: ""
                    )
                )
            }

            SubAccountInfoListBean(
                it.totalElements,
                it.size,
                it.page,
                it.totalPage,
                list
            )
        }
    }

    /**
     * Never returns null: a null result gives a bean with two empty strings.
     */
    fun invitationCodeResultConvert(bean: InvitationCodeResult?): InvitationCodeBean {
        return if (bean != null) {
            InvitationCodeBean(bean.invitationUrl ?: "", bean.companyName ?: "")
        } else {
            InvitationCodeBean("", "")
        }
    }
}
