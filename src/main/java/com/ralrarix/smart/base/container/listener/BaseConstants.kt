/*
 * Holds two shared Int codes with fixed, distinct values.
 */
package com.ralrarix.smart.base.container.listener

object BaseConstants {
    const val ACTIVITY_CHECK_RESULT_CODE = 1010
    const val RESULT_FINISH = 10002
}
