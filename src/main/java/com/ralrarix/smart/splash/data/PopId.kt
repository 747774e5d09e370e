/*
 * Wraps a single nullable pop identifier.
 */
package com.ralrarix.smart.splash.data

data class PopId(val popId: Int?)
