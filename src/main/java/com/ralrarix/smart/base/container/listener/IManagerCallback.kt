/*
 * Callback contract with a single no-argument logoutAccount notification method.
 */
package com.ralrarix.smart.base.container.listener

interface IManagerCallback {

    fun logoutAccount()
}
