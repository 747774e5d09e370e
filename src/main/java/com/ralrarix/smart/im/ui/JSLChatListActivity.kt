/*
 * Hosts the SDK's chat list screen. On create it builds a ChatListMainFragment from the IM pin and
 * waiter app saved in LoginProvider, then places it in jsl_container.
 */
package com.ralrarix.smart.im.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.activity.BaseActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.im.R
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment

class JSLChatListActivity : BaseActivity() {
    private var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_chat_list_jsl)
        val marketInfo = LoginProvider.getInstance(BaseApplication.getInstance())
        mFragment = ChatListMainFragment.newInstance(marketInfo.imPin, marketInfo.waiterApp, 0)
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost of
        // losing it if the activity is later restored.
        supportFragmentManager.beginTransaction().replace(R.id.jsl_container, mFragment!!).commitAllowingStateLoss()
    }

    override fun needStatusBarHeight(): Boolean {
        return false
    }

    override fun initJdPageMark(): String {
        return "TalkingPage"
    }
}
