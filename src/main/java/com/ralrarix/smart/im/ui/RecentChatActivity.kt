/*
 * Shows the SDK recent-chat search fragment for the key passed in the "key_myKey" extra, reusing
 * the chat-list layout and its jsl_container.
 */
package com.ralrarix.smart.im.ui

import android.os.Bundle
import com.ralrarix.smart.base.container.activity.BaseActivity
import com.ralrarix.smart.im.R
import jd.dd.waiter.v2.flavors.UiFlavorsManager

class RecentChatActivity : BaseActivity() {

    override fun initJdPageMark(): String {
        return "TalkingPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_chat_list_jsl)

        // getStringExtra returns null when the extra is missing, and that null goes to the flavors
        // manager as is.
        val myKey = intent.getStringExtra("key_myKey")
        val uiFlavorsManager = UiFlavorsManager.getInstance()

        val fragment = uiFlavorsManager.getRecentChattingSearchFragment(myKey)
        supportFragmentManager.beginTransaction().replace(R.id.jsl_container, fragment).commitAllowingStateLoss()
    }

    override fun needStatusBarHeight(): Boolean = false
}
