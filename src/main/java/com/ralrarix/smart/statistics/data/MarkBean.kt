/*
 * Data holder bundling market, shop, tenant and pin identifiers with a Context.
 */
package com.ralrarix.smart.statistics.data

import android.content.Context

data class MarkBean(val marketID: Long, val shopID: String, val tenant:String, val pin:String, val context: Context)
