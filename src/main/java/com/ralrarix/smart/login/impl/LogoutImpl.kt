/*
 * Logs the user out by clearing each piece of session state in turn. It unbinds push for the
 * current pin, clears notifications, sends a stop request to the IM fragment and clears web
 * cookies. It then exits the SDK login, logs out LoginProvider and sets the cart count to 0. The
 * pin is read at the start, while LoginProvider still holds it.
 */
package com.ralrarix.smart.login.impl

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.LogoutHandler
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.login.sdk.LoginSdk
import com.ralrarix.smart.push.MixPushWrapper
import com.ralrarix.smart.webview.util.clearCookies
import com.weltetia.amon.router.JDRouter
import com.weltetia.common.controller.ShoppingCartOpenController

class LogoutImpl : LogoutHandler {

    override fun logout(activity: FragmentActivity) {
        val context: Context = activity
        // Read before LoginProvider.logout runs, so push can still be unbound with this pin. A
        // null pin skips only the unbind step.
        val pin = LoginProvider.getInstance(context).pin
        if (pin != null) {
            unbindLoginPush(pin)
        }
        clearPushNotifications()
        stopImManager(activity)
        clearH5Cookies()
        LoginSdk.helper.exitLogin()
        LoginProvider.getInstance(context).logout()
        ShoppingCartOpenController.setProductCount(0)
    }


    private fun clearH5Cookies() {
        clearCookies()
    }

    private fun stopImManager(activity: FragmentActivity) {
        // If the router has no fragment for this path, the transaction is never committed and no
        // IM call is made.
        val ft = activity.supportFragmentManager.beginTransaction()
        val fragment = JDRouter.getService(
            Fragment::class.java,
            "/im/ImManagerFragment"
        )
        if (fragment != null) {
            val arguments = Bundle()
            arguments.putInt("im", 2)
            fragment.arguments = arguments
            // Added with no container, under the tag managerim, so the fragment runs only its own
            // logic with the im argument. commitAllowingStateLoss lets the commit go ahead even
            // after the activity has saved its state.
            ft.add(fragment, "managerim")
            ft.commitAllowingStateLoss()
        }
    }

    private fun clearPushNotifications() {
        MixPushWrapper.getInstance().clearNotifications(BaseApplication.getInstance())
    }

    private fun unbindLoginPush(pin: String) {
        MixPushWrapper.getInstance().unbindClientId(BaseApplication.getInstance(), pin)
    }
}
