/*
 * Uses a content provider only as a startup hook: when Android creates it, onCreate configures the
 * IM SDK facade, and every data operation is a no-op that returns null or 0. initSdk hands the
 * facade three things in turn: a UI builder wired with plugin, context and notifier factories,
 * then a login helper, then a business-center callback. The login helper starts a vendor-id login
 * from a waiter's pin and mall id. The callback only logs kickouts.
 */
package com.ralrarix.smart.im.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.im.dependency.JmChatPluginProviderFactory
import com.ralrarix.smart.im.dependency.JmContextProviderFactory
import com.ralrarix.smart.im.dependency.JmNotifier
import jd.dd.business.login.ILoginHelper
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.account.model.Waiter
import jd.dd.waiter.facade.IMBusinessCenter
import jd.dd.waiter.facade.IMSdkFacade
import jd.dd.waiter.login.DDLoginHelper

class ImProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        initSdk()
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Nothing is served through the provider, so queries yield no cursor.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    private fun initSdk() {
        IMSdkFacade.getInstance().initialize(createUiBuilder())
        IMSdkFacade.getInstance().putLoginProvider(createLoginHelper())
        IMSdkFacade.getInstance().register(createBusinessCenter())
    }


    private fun createLoginHelper(): ILoginHelper {
        return WaiterLoginHelper
    }

    private fun createBusinessCenter(): IMBusinessCenter {
        return BusinessCenterCallback()
    }


    private fun createUiBuilder(): DDUniversalUI.Builder? {
        // Precondition: the provider's context must be an Application instance, or this cast
        // throws ClassCastException.
        val application = context as Application
        val builder = DDUniversalUI.newBuilder(application)
        // Each setter is chained with safe calls, so a null from newBuilder or from any setter
        // skips the remaining setters. The builder itself, possibly null, is still returned.
        builder?.setJmChatPluginProvider(JmChatPluginProviderFactory(context))
            ?.setJmContextProvider(JmContextProviderFactory(application))
            ?.setNotifier(JmNotifier(application))
            ?.setLogEnabled(false)
        return builder
    }

    /**
     * A singleton object, so every createLoginHelper call returns the same instance.
     */
    private object WaiterLoginHelper : ILoginHelper {
        override fun login(waiter: Waiter?, loginType: Int) {
            val loginPin = waiter?.myPin
            val mallId = waiter?.mallId
            // Login starts only when both pin and mall id are non-null. A null waiter or a null
            // field does nothing and reports no error.
            if (loginPin != null && mallId != null) {
                DDLoginHelper.getInstance().startLoginByVenderId(loginPin, mallId, 1)
            }
        }
    }

    private class BusinessCenterCallback internal constructor() : IMBusinessCenter {
        override fun onUnreadMsgCountChanged(waiterKey: String, unreadCount: Int) {
        }

        /**
         * Kickouts are only logged. No session state is cleared here.
         */
        override fun onKickout(waiterKey: String, msg: String) {
            LogUtils.logDebug("onKickout $waiterKey")
        }
    }
}
