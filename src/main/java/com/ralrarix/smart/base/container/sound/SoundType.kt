/*
 * Declares string constants naming a purchase-success and an order-submit-success sound event.
 */
package com.ralrarix.smart.base.container.sound

interface SoundType {
     companion object{

        /**
         * 购买成功
         */
        const val PURCHASE_SUCCESS: String = "PURCHASE_SUCCESS"

        /**
         * 下单成功
         */
        const val SUBMIT_ORDER_SUCCESS: String = "SUBMIT_ORDER_SUCCESS"
    }
}
