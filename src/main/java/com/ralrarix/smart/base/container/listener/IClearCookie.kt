/*
 * Single-method contract for clearing cookies; implementers decide what gets cleared.
 */
package com.ralrarix.smart.base.container.listener

interface IClearCookie {
    fun clearCookie()
}
