/*
 * Click listener that hands the click to TrackingClickListener's tracking and handleClick only
 * when LoginProvider reports a login. Otherwise it routes to /login/LoginActivity with flags in a
 * bundle and the optional tab.
 */
package com.ralrarix.smart.adapter.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.weltetia.amon.router.JDRouter

/**
 * 登录检查点击监听器
 * 检查用户是否已登录，未登录时跳转到登录页
 *
 * Usage:
 * ```kotlin
 * view.setOnClickListener(object : LoginRequiredClickListener(tab = "...") {
 *     override fun handleClick(v: View) {
 *         // Click handled after login check passes
 *     }
 * })
 * ```
 */
abstract class LoginRequiredClickListener(
    private val tab: String? = null,
    private val context: Context? = null,
    private val eventId: String? = null,
    private val eventName: String? = null
) : TrackingClickListener(eventId, eventName) {

    /**
     * The login state is checked on every click, not at construction.
     */
    override fun onClick(v: View) {
        if (LoginProvider.getInstance(BaseApplication.getInstance()).isLogin) {
            // When the user is not logged in this call is skipped, so no event is tracked and
            // handleClick does not run.
            super.onClick(v)
        } else {
            // 未登录，跳转到登录页
            val bundle = Bundle()
            bundle.putBoolean("needLoginSuccessPage", false)
            bundle.putBoolean("showJumpLogin", false)
            // tab_position is added only when tab is non-null.
            tab?.let { bundle.putString("tab_position", it) }
            
            // Without a context the application context is used and no request code is passed;
            // with a context, the login page is opened with request code 1010.
            if (context == null) {
                JDRouter.build(BaseApplication.getInstance(), "/login/LoginActivity")
                    .withExtras(bundle)
                    .navigation()
            } else {
                JDRouter.build(context, "/login/LoginActivity")
                    .withExtras(bundle)
                    .withRequestCode(1010)
                    .navigation()
            }
        }
    }
}
