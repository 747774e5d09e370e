package com.ralrarix.smart.im.dependency

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.im.R
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.notifier.JSLNotifier
import jd.dd.waiter.ui.UIHelper

/**
 * The chat SDK's notifier for this app: a message that comes while the app is in the background is
 * posted in the app's chat channel, titled with its sender, showing "sender: text"; a tap opens
 * that chat window (as startChatting of JmContextProviderFactory opens it). bizData is the SDK's
 * JSON of the message (AppConfig.notifyJm): pin and app of the sender, toPin and toApp of the waiter.
 */
class JmNotifier(context: Context) : JSLNotifier(context) {

    override fun getChannelName(): String = AppInfoHelper.getAppName(context)

    override fun getChannelId(): String = ".chat"

    override fun getTicker(uid: String?, id: Int, title: String?, message: String?): CharSequence? = title

    override fun getContentTitle(uid: String?, id: Int, title: String?, message: String?): CharSequence? = uid

    override fun getContentText(uid: String?, id: Int, title: String?, message: String?): CharSequence? = title

    override fun getSmallIcon(): Int = R.mipmap.base_widget_ic_launcher

    override fun isAppOnForeground(): Boolean = AppContextHolder.isForeground(context)

    override fun getPendingIntent(context: Context, notifyId: Int, bizData: String?): PendingIntent {
        val data = JsonParser.parseString(bizData).asJsonObject
        val intent = Intent(context, JSLChattingActivity::class.java)
            .putExtra(UIHelper.KEY_MYPIN, LogicUtils.formatWaiterKey(data.text("toPin"), data.text("toApp")))
            .putExtra(UIHelper.KEY_UID, data.text("pin"))
            .putExtra(UIHelper.KEY_APP, data.text("app"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
