/*
 * Pairs a pin with a paramId; neither field can be null.
 */
package com.ralrarix.smart.billcenter.data

data class ReconciliationBeOverdue(val pin: String, val paramId: String)
