/*
 * String keys, reachable as Constants.PRE_TITLE or through the companion object named key.
 */
package com.ralrarix.smart.category.data

class Constants {
    companion object key {
        const val PRE_TITLE = "pre_title"
        const val NEXT_TITLE = "next_title"

        const val SELECT_DATA = "select_data"

        const val SELECT_ID = "select_id"
    }
}
