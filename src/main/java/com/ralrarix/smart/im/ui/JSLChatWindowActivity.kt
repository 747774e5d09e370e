/*
 * Acts as a pass-through into the SDK chatting screen. It builds the waiter key from the stored IM
 * pin and waiter app, then starts JSLChattingActivity with that key, the peer from the "toPin"
 * extra, and the target app registered for that key. It then finishes, leaving nothing of its own
 * on the back stack.
 */
package com.ralrarix.smart.im.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.activity.BaseCommonActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.im.R
import jd.dd.config.ConfigCenter
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.main.LogicHelper

class JSLChatWindowActivity : BaseCommonActivity<ViewDataBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val marketInfo = LoginProvider.getInstance(BaseApplication.getInstance())
        val extras = intent.extras
        // Null when the extra is absent; it is then passed on as UID unchanged.
        val toPin = extras?.getString("toPin")
        // The same key is used both as "myPin" and to look up the target app, so both refer to one
        // waiter.
        val myPin = LogicHelper.formatWaiterKey(marketInfo.imPin, marketInfo.waiterApp)
        val intent = Intent(this@JSLChatWindowActivity, JSLChattingActivity::class.java)
        intent.putExtra("myPin", myPin)
        intent.putExtra("UID", toPin)
        // the shop's customers: the app LoginManager set as the waiter's target at the chat's sign-in
        intent.putExtra("APP", ConfigCenter.getTargetApp(myPin))
        startActivity(intent)
        // Finishing right after the start means this activity's layout and title are never seen by
        // the user.
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.im_activity_chat_window_jsl
    }

    override fun getCusTitle(): String {
        return getString(R.string.im_title_bar_text)
    }
}
