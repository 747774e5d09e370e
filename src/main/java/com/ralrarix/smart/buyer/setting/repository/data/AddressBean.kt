/*
 * Serializable address entry pairing a name with an id that defaults to 0.
 */
package com.ralrarix.smart.buyer.setting.repository.data

import java.io.Serializable

data class AddressBean constructor(
  val addressName: String,
  val addressId: Long = 0
):Serializable
