/*
 * Turns raw bill, payment and bank card results into values ready for the UI. History pages get an
 * observable overdue flag per item and an observable content list, while string codes become
 * booleans. The suspend functions do their work on Dispatchers.Default.
 */
package com.ralrarix.smart.billcenter.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *   转换返回结果数据类
 */
object DataConvert {
    /**
     * 转换历史账单分页查询
     */
    suspend fun convertHistoryPageData(page: Int, it: BillHistoryResponse?): BillHistoryResponse? =
        withContext(Dispatchers.Default) {
            // A null response becomes a Records built from the requested page and null, so the
            // returned value is never null.
            return@withContext it?.let { result ->
                val historyBillAllContent = ObservableArrayList<HistoryBillContent>()
                result.records?.content?.forEach { content ->
                    content?.observableBeOverdue = ObservableField()
                    content?.observableBeOverdue?.set(content.beOverdue)
                    historyBillAllContent.add(content)
                }
                // The same response object is changed and returned; when records is null this step
                // is skipped and the response comes back as it was.
                result.records?.observableContent = historyBillAllContent
                result
            } ?: BillHistoryResponse(Records(page, null))
        }

    /**
     * v2 账单支付
     */
    fun convertReconciliationV2ToPay(result: ReconciliationV2ToPayResult?) : Boolean{
        // Only a payCode exactly equal to "200" counts as success; a null result or null payCode
        // gives false.
        val payCode : String = result?.payCode?:""
        return "200" == payCode
    }

    /**
     * 转换是否逾期
     */
    fun convertReconciliationBeOverdue(result: String?): Boolean {
        // Only the string "1" means overdue; null or any other value gives false.
        return "1" == result
    }

    /**
     *   订单支付列表接口银行卡转换
     */
    suspend fun convertOrderBankCardList(response: BankCardInfo?): String = withContext(Dispatchers.Default) {
        // Gives the card number, or an empty string when the response is null.
        return@withContext response?.cardNo ?: ""
    }
}
