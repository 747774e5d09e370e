/*
 * Server recharge info; the two display fields stay null until DataConvert.convertRechargeInfo
 * fills them.
 */
package com.ralrarix.smart.recharge.data

import androidx.databinding.ObservableField

data class RechargeInfo(
  val accountName: String,
  val rechargeLimit: String,
) {
  var accountNameTips: ObservableField<CharSequence>? = null
  var marketRule: ObservableField<CharSequence>? = null
}
