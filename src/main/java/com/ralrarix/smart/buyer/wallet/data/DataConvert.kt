/*
 * Turns nullable wallet API results into display beans, using empty or default values when a
 * result is missing so callers always get an object back. Each converter is a separate stateless
 * function on a singleton object.
 */
package com.ralrarix.smart.buyer.wallet.data

object DataConvert {
    fun bindCardInfoConvert(list: ArrayList<BindCardInfoListResult>?): ArrayList<BindCardInfoBean> {
        val myList = arrayListOf<BindCardInfoBean>()
        // A null or empty list still yields one placeholder entry with blank fields, so the
        // returned list is never empty.
        if (list == null || list.isEmpty()) {
            myList.add(BindCardInfoBean("", "", "", "", ""))
        } else {
            list.forEach {
                // Each null field becomes an empty string, and the output keeps the input order.
                val bindCardInfoBean = BindCardInfoBean(
                    it.accountName ?: "",
                    it.logo ?: "",
                    it.bankName ?: "",
                    it.branchBankName ?: "",
                    it.cardNo ?: "",
                    it.bindCardId ?: ""
                )

                myList.add(bindCardInfoBean)
            }
        }
        return myList
    }

    fun queryBalanceConvert(data: QueryBalanceResult?): QueryBalanceInfoBean {
        val balance = if (data != null) {
            // A null result becomes a blank balance string rather than null.
            QueryBalanceInfoBean(data.availableBalance)
        } else {
            QueryBalanceInfoBean("")
        }

        return balance
    }

    fun accountInfoConvert(data: AccountInfoResult?): TopUpInfoBean {
        val topUpInfo = if (data != null) {
            // The bank name is a fixed literal; only the company name and account number come from
            // the result.
            TopUpInfoBean("交通银行", data.companyName, data.accountNo)
        } else {
            TopUpInfoBean("", "", "")
        }

        return topUpInfo
    }


    /**
     * Builds a new AccountInfo field by field instead of returning data itself.
     */
    fun convertAccountStatus(data: AccountInfo?): AccountInfo {
        return if (data != null) {
            AccountInfo(
                data.accountType, data.companyType,
                data.accountNo, data.accountStatus, data.failReason, data.finishTime
            )
        } else {
            // Missing data gives zeroed numbers, empty strings and accountStatus 5.
            AccountInfo(0, 0, "", 5, "", 0L)
        }
    }
}
