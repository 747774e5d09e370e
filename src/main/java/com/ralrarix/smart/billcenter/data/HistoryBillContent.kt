package com.ralrarix.smart.billcenter.data

import androidx.databinding.ObservableField

data class HistoryBillContent(
    /**
     * 是否逾期（为0和1都表示未逾期）
     */
    var beOverdue: Int?,
    val buyTime: String?,//	白条购买时间
    //还款方式
    //1、账户支出：queryPayId≠空，choosedCardType=43
    //2、银联支出：choosedCardType=77
    //3、网银支出：choosedCardType=76或75
    //4、converInfo非空，展示对应信息，convertOrderId 展示方式：兑换明细=(入账时间) 无兑换明细，订单列表=(订单ID：***)；
    //5、ertInfo为空，convertOrderId 不为空：订单列表=(订单ID：***)；
    //6、queryPayId和choosedCardType都为空，默认=网银支付；
    val choosedCard: String?,//支付方式
    val choosedCardType: Int?,//	支付类型
    //queryPayId≠空，choosedProductType=7 “**白条支出”
    val choosedProduct: String?,//	白条名称
    /**
     * 白条类型
     */
    val choosedProductType: Int?,
    val paramId: String?,//	唯一机器id
    val queryPayId: String?,//	白条支付id
    //历史账目 入口进入，choosedProductType=7 “**白条支出”：
    //1、beOverDue≠0，展示 （逾期）
    //2、beOverDue=0 ，settlementTimeRange 取 前一天-当天，例：04.20-04.21
    //正常入账 入口进入，文案如下：
    //1、choosedProductType=7，queryPayId≠null，settlementDate 字段，取后一天 例如：入账日期：04.21
    //2、choosedProductType≠7，页面显示为“入账日期.--”，即无入账日期。choosedProductType=22，choosedCardType=42，queryPayId=null 这类情况，开始目前这类比例较小
    val settlementTimeRange: String?,//	白条结算时间
    val spend: String?,//	白条账单金额
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It stays null
     * until something attaches a field.
     */
    var observableBeOverdue: ObservableField<Int?>? = null

    /**
     * 更新逾期状态
     * @param beOverdue  是否逾期 （为0和1都表示未逾期）
     */
    fun updateOverdue(beOverdue: Int?) {
        this.beOverdue = beOverdue
        // The plain value is set first. When no field is attached, only that value changes and no
        // observer is notified.
        this.observableBeOverdue?.set(beOverdue)
    }
}
