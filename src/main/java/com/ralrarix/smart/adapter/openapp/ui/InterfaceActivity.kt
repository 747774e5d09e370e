/*
 * Handles a tap on a push notification. When the launching intent carries a PushEntityResult under
 * "msg_obj", the message goes to PushRouter.routeMessage. Otherwise the intent goes to
 * OpenAppIntentHandler, which gets a start-app intent instead when the user is not logged in or
 * not bound. The activity finishes on both paths and never shows its own UI.
 */
package com.ralrarix.smart.adapter.openapp.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.openapp.OpenAppIntentHandler
import com.ralrarix.smart.adapter.openapp.OpenAppUriMatcher
import com.ralrarix.smart.adapter.push.route.PushRouter
import com.ralrarix.smart.push.data.PushEntityResult

/**
 * Push通知栏点击Activity
 *
 */
class InterfaceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断是否推送点击的
        val serializableExtra = intent.getSerializableExtra("msg_obj")
        val pushEntityResult = serializableExtra as? PushEntityResult
        if (pushEntityResult != null) {
            PushRouter.routeMessage(this, pushEntityResult)
            finish()
            return
        }
        //非推送点击，按当前Intent处理
        routeHome()
    }

    /**
     * 未登录或未绑定时改用启动App的Intent
     */
    private fun routeHome() {
        val loginProvider = LoginProvider.getInstance(this)
        if (!loginProvider.isLogin || !loginProvider.isBindingAccount) {
            // setIntent replaces what getIntent returns, so the handleIntent call below reads the
            // start-app intent, not the incoming one.
            setIntent(OpenAppUriMatcher.instance.createStartAppIntent())
        }
        OpenAppIntentHandler.instance.handleIntent(this, intent)
        finish()
    }
}
