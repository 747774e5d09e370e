/*
 * Reply to payRecharge; every field is nullable, only msg has a default.
 */
package com.ralrarix.smart.recharge.data

data class RechargePayResponse(
  val msg: String? = null,

  val serialNo: String?,
  val tokenId: String?,
  val refresh: Boolean?,
  val accountId: String?,
  val toRecharge: Boolean?,
)
