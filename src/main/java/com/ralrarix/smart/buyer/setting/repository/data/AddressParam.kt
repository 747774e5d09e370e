/*
 * Wraps a single required parentCode, and it has no default value.
 */
package com.ralrarix.smart.buyer.setting.repository.data

data class AddressParam constructor(
  val parentCode: Long
)
