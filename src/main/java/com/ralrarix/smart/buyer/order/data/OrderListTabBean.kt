/*
 * Describes one order list tab, with its label, the order state it filters on, and its event
 * marking names.
 */
package com.ralrarix.smart.buyer.order.data

data class OrderListTabBean(
        val name: String,
        val orderState: Int?,
        val markEventId: String,
        val markEventName: String
) {
    /**
     * These codes match the orderState values, and no code 3 is defined.
     */
    companion object {
        const val STATE_UN_SETTLED = 1
        const val STATE_FREEZE = 2
        const val STATE_SETTLED = 4
        const val STATE_CANCELED = 5
    }
}
