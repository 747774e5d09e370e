/*
 * Turns nullable repository results into non-null display models, filling gaps with placeholders
 * such as "--", empty strings and zeros so callers need not handle null. The functions are
 * stateless and independent of each other, so any call order works.
 */
package com.ralrarix.smart.buyer.mine.repository

import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.BindCardInfoListResult
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.BindCardStatusResult
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardInfoBean
import com.ralrarix.smart.buyer.mine.repository.data.VerifyCardInfoResult

/**
 * @Description: 将仓库层返回的原始数据映射为页面友好的展示模型
 *
 */
object AccountInfoMapper {

    /**
     * A null info makes every field null except the balances, which become "--", and the last
     * argument becomes true because null != 1.
     */
    fun mapAccountDetail(info: AccountDetailInfo?): AccountDetailInfo {
        // 余额缺失时显示 "--"；账户状态不为 1 时第 9 个参数为 true
        return AccountDetailInfo(
            info?.accountState,
            info?.accountStateDesc,
            info?.imageUrl,
            info?.phoneNumber,
            info?.accountType,
            info?.accountTypeDesc,
            info?.accountBalance ?: "--",
            info?.accountFrozenBalance ?: "--",
            info?.accountState != 1
        )
    }

    fun mapBindCards(list: ArrayList<BindCardInfoListResult>?): ArrayList<BindCardInfoBean> {
        val result = arrayListOf<BindCardInfoBean>()
        // A null or empty list still yields exactly one entry with blank strings and status 0, so
        // the result is never empty; for example, null input gives a list of size 1.
        if (list.isNullOrEmpty()) {
            result.add(BindCardInfoBean("", "", "", "", "", "", 0))
        } else {
            // Each source item maps to one bean in the same order, with null strings turned into
            // "" and cardStatus passed through unchanged.
            list.forEach {
                result.add(
                    BindCardInfoBean(
                        it.accountName.orEmpty(),
                        it.logo.orEmpty(),
                        it.bindCardId.orEmpty(),
                        it.bankName.orEmpty(),
                        it.branchBankName.orEmpty(),
                        it.cardNo.orEmpty(),
                        it.cardStatus
                    )
                )
            }
        }
        return result
    }

    /**
     * A null result gives status 0L and an empty reason; otherwise both values come straight from
     * the result.
     */
    fun mapVerifyCard(result: VerifyCardInfoResult?): VerifyCardInfoBean {
        result?.let {
            return VerifyCardInfoBean(it.cardStatus, it.failReason)
        } ?: return VerifyCardInfoBean(0L, "")
    }

    /**
     * A null result gives status 0, an empty reason and card number, and a date of 0L.
     */
    fun mapBindCardStatus(result: BindCardStatusResult?): BindCardStatusInfoBean {
        result?.let {
            return BindCardStatusInfoBean(it.cardStatus, it.failReason, it.cardNo, it.bankVerifyDate)
        } ?: return BindCardStatusInfoBean(0, "", "", 0L)
    }
}
