/*
 * Request body holding the user's pin, sent by getUserTypeByPin.
 */
package com.ralrarix.smart.user_progress.data

data class AccountPin(val pin: String)
