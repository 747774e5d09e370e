/*
 * Request body for payRecharge: target account and amount, both nullable strings.
 */
package com.ralrarix.smart.recharge.data

data class RechargePayParam(
  val accountId: String?,
  val amount: String?
)
