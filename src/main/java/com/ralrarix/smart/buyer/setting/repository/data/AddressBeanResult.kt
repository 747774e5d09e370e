/*
 * Pairs a numeric code with a name, and neither field has a default.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class AddressBeanResult constructor(
  val code: Long,
  val name: String
)
