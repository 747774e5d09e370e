/*
 * Body for queryRechargeResult; only roundLoad is var, so it can be reassigned.
 */
package com.ralrarix.smart.recharge.data

data class RechargeResultParam(
  val topUpNo: String?,
  // 是否无限轮询
  var roundLoad: Boolean?,
  val accountId: String?,
)
