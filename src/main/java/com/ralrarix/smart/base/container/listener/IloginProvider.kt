/*
 * Reports login state, seller role and a nullable pin, and clears web cache for a possibly null
 * Context.
 */
package com.ralrarix.smart.base.container.listener

import android.content.Context

interface IloginProvider {

   fun isLogin():Boolean

   fun isSellerRole():Boolean
   fun getPin():String?
   fun clearWebCache(context: Context?)
}
