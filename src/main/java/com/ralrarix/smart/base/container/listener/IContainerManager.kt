/*
 * reqJumpToken returns nothing, so its result comes back through the IResJumpAndToken callback;
 * loginProvider is read-only.
 */
package com.ralrarix.smart.base.container.listener

import android.content.Context

interface IContainerManager {
    fun goSplash(context: Context)
    fun reqJumpToken(url: String, iReqJumpAndToken: IResJumpAndToken)
    fun clearWebCache()
    val loginProvider: IloginProvider
}
