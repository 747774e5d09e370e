/*
 * Converts nullable interface results into local beans, and returns a usable bean even when the
 * input is null, filled with empty strings or a zero deposit. The converters keep no state, so
 * they can be called in any order.
 */
package com.ralrarix.smart.seller.wallet.data

object DataConvert {

    /**
     * 库内数据格式：银行卡信息表
     * 接口数据格式需转换为库内数据格式：银行卡信息表
     * 参数为空时置为空字符串
     */
    fun bindCardInfoConvert(data: ArrayList<BindCardInfoListResult>?): ArrayList<BindCardInfoBean>{
        val bindCardInfoList = ArrayList<BindCardInfoBean>()
        if (data == null || data.isEmpty()) {
            // A null or empty input still yields one entry with all six fields empty, so the
            // returned list is never empty.
            bindCardInfoList.add(BindCardInfoBean("", "", "", "", "", ""))
        } else {
            data.forEach {
                val bindCardInfoBean = BindCardInfoBean(
                    it.accountName?:"", it.logo?:"", it.bankName?:"", it.branchBankName?:"", it.cardNo?:"", it.bindCardId?:""
                )
                bindCardInfoList.add(bindCardInfoBean)
            }
        }
        return bindCardInfoList
    }


    /**
     * 库内数据格式：可提现余额表
     *  金额需去除千位符号
     */
    fun queryBalanceConvert(data: QueryBalanceResult?): QueryBalanceInfoBean{

        return if (data != null) {
            // Removes thousands separators, so "1,234.50" becomes "1234.50".
            QueryBalanceInfoBean(availableBalance = data.availableBalance.replace(",",""))
        } else {
            QueryBalanceInfoBean(availableBalance = "")
        }
    }

    /**
     * 对公充值信息
     */
    fun accountInfoConvert(data: AccountInfoResult?): TopUpInfoBean{

        return if (data != null) {
            // The bank name is a fixed literal; only the company name and account number come from
            // the data.
            TopUpInfoBean("交通银行",data.companyName, data.accountNo)
        } else {
            TopUpInfoBean("","", "")
        }
    }

    /**
     * 保证金信息
     */
    fun depositInfoConvert(data: DepositInfoResult?): BusinessCategoryWarrantyBean{
        val businessCategory = StringBuilder()
        if (data != null) {
            data.businessCategory.forEach {
                if (!it.childCategory.childCategory.categoryValue.isNullOrEmpty()) {
                    businessCategory.append(it.childCategory.childCategory.categoryValue).append("、")
                }
            }
            // Drops the trailing separator, so "A、B、" becomes "A、B"; with no category values the
            // builder stays empty and the result is "".
            val category = if (businessCategory.endsWith("、")) businessCategory.substring(0, businessCategory.toString().length-1) else ""
            return BusinessCategoryWarrantyBean(data.depositAmount,category)
        } else {
            // Null input gives a zero deposit and an empty category.
            return BusinessCategoryWarrantyBean(0.0, "")
        }
    }
}
