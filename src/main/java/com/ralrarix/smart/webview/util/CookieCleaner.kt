/*
 * Removes all cookies, including session cookies, from the smtt CookieManager, then flushes and
 * syncs the store. The sync manager is created before getInstance is called on it. Any exception
 * is printed and swallowed.
 */
package com.ralrarix.smart.webview.util

import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager

fun clearCookies() {
    try {
        CookieSyncManager.createInstance(BaseApplication.instance)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookie()
        cookieManager.flush()
        CookieSyncManager.getInstance().sync()
        LogUtils.logDebug("清空cookie完成 ")
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
