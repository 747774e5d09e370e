/*
 * Pairs a paramId with a password; neither field can be null.
 */
package com.ralrarix.smart.billcenter.data

data class ReconciliationV2ToPay(val paramId: String, val password: String)
