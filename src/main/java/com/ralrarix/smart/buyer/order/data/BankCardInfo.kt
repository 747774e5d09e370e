/*
 * Describes one card in the list that queryAccountCard returns.
 */
package com.ralrarix.smart.buyer.order.data

import androidx.databinding.ObservableField

import java.io.Serializable

/**
 * Only cardNo is required. isChoose is a mutable ObservableField, so data binding can watch it as
 * selection changes.
 */
data class BankCardInfo(
    //	卡号	     string
    val cardNo:String,
    //卡状态   string
    val cardState:String?,
    // 银行卡种类    string
    val cardType:String?,
    var isChoose:ObservableField<Boolean>
):Serializable
