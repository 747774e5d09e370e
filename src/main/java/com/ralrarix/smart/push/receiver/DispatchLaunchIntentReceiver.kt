/*
 * Turns a push message broadcast into navigation. onReceive takes the serialized PushEntityResult
 * from the intent, and dispatchPushResult parses its android_extra_param JSON into
 * AndroidExtraParam and picks a page by bisType. It then asks PushMessageViewModel to refresh the
 * message's read status. Logged-in users open the web view page directly, while logged-out users
 * go to the splash page in a cleared task, with the target url carried in the extras. A parse
 * failure, a null payload, an empty bisType or a buyer on types 6 and 7 returns before the
 * read-status refresh.
 */
package com.ralrarix.smart.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.push.data.AndroidExtraParam
import com.ralrarix.smart.push.data.PushEntityResult
import com.ralrarix.smart.push.viewmodel.PushMessageViewModel
import com.ralrarix.smart.push.viewmodel.ViewModelFactoryHolder
import com.weltetia.amon.router.JDRouter

class DispatchLaunchIntentReceiver : BroadcastReceiver() {
    private val viewModel: PushMessageViewModel

    init {
        // Built from the holder's factory rather than through a ViewModelProvider, since a
        // BroadcastReceiver has no ViewModelStoreOwner; each receiver instance gets its own view
        // model.
        viewModel = ViewModelFactoryHolder.factory().create(PushMessageViewModel::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The cast throws if the msg_obj extra is missing or holds another type.
        val entity = intent.getSerializableExtra("msg_obj") as PushEntityResult
        dispatchPushResult(context, entity)
    }

    private fun dispatchPushResult(context: Context, entity: PushEntityResult) {
        val isLogin = LoginProvider.getInstance(context).isLogin
        val args = Bundle()
        val `object`: AndroidExtraParam?
        try {
            val gson = Gson()
            // A null android_extra_param makes Gson return null, which is handled below; malformed
            // JSON throws and ends dispatch.
            `object` = gson.fromJson(
                entity.extras?.android_extra_param,
                AndroidExtraParam::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (`object` == null) {
            return
        }
        val type = `object`.bisType
        if (type.isEmpty()) return
        val userType = `object`.userType
        // userType "1" selects tab 4; any other value, null included, selects tab 2.
        args.putInt("tab_position", if ("1" == userType) 4 else 2)
        // bisType 4 opens the splash page carrying only tab_position; unlisted types navigate
        // nowhere but still reach the read-status refresh.
        when (type) {
            "3" -> {
                val url =
                    if ("1" == userType) "https://app.example/my-wallet" else "https://app.example/wallet"
                // NEW_TASK with CLEAR_TASK on the logged-out path drops the current task, so the
                // splash page starts fresh with the url waiting in its extras.
                if (isLogin) {
                    args.putString("url", url)
                    JDRouter.build(context, "/common/WebViewActivity")
                        .putExtras(args).navigation()
                } else {
                    args.putString("url", url)
                    JDRouter.build(context, "/login/SplashActivity")
                        .putExtras(args).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                }
            }
            "4" -> JDRouter.build(context, "/login/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).withExtras(args).navigation()
            "6", "7" -> {
                // Buyers get no page for types 6 and 7, and returning here also skips the
                // read-status refresh.
                if (LoginProvider.getInstance(context).isBuyerRole) {
                    return
                } else {
                    val provider = LoginProvider.getInstance(context)
                    if (isLogin) {
                        // UrlRoutes.buildUrl appends the market params; marketName must be
                        // non-null on this path.
                        openWebPage(
                            context, "https://app.example/qualifications-examine",
                            WebParam("marketName", provider.marketName!!),
                            WebParam("marketId", provider.marketId)
                        )
                    } else {
                        // Logged out, the query is built by hand: a marketName of "A B" becomes
                        // "A%20B", and a null name becomes empty.
                        args.putString(
                            "url",
                            "https://app.example/qualifications-examine" +
                                    "?marketName=" + Uri.encode(provider.marketName.orEmpty()) +
                                    "&marketId=" + provider.marketId
                        )
                        JDRouter.build(context, "/login/SplashActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtras(args).navigation()
                    }
                }
            }
        }

        val extras = entity.extras
        if (extras != null) {
            // Runs after any navigation has been started, and only when extras are present.
            viewModel.refreshUnReadMessageStatus(extras.msgCenterMsgId)
        }
    }

    /**
     * Uses a fresh Bundle, so tab_position is not passed along to the web view.
     */
    private fun openWebPage(context: Context, url: String, vararg params: WebParam) {
        val args = Bundle()
        val webUrl = UrlRoutes.buildUrl(url, *params)
        args.putString("url", webUrl)
        JDRouter.build(context, "/common/WebViewActivity").putExtras(args).navigation()
    }
}
