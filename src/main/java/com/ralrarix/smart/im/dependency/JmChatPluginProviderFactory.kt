package com.ralrarix.smart.im.dependency

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import dd.ddui.R
import jd.dd.waiter.DDPluginGroupModel
import jd.dd.waiter.dependency.IFetchApiListResultListener
import jd.dd.waiter.dependency.IJMChatPluginProvider
import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener

/**
 * The chat SDK's plugin provider for this app: the chat window's plugin board holds the SDK's own
 * local plugins (album, camera, evaluation invite, transfer) and its settings plugin (the app's
 * JmContextProviderFactory opens the waiter's settings), titled from [context]'s resources;
 * the app has no plugins of its own and no mutual link.
 */
class JmChatPluginProviderFactory(private val context: Context?) : IJMChatPluginProvider {

    private val handler = Handler(Looper.getMainLooper())

    /** Built on first use: the provider is created while the app starts, before the SDK. */
    private val localPlugins: List<DDPluginGroupModel> by lazy {
        listOf(
            plugin(R.drawable.icon_chatting_ext_image_dd, R.string.dd_plugin_album, 5003),
            plugin(R.drawable.icon_chatting_ext_camera_dd, R.string.dd_plugin_photo, 5004),
            plugin(R.drawable.icon_chatting_ext_invite, R.string.dd_plugin_evaluate, 5005),
            plugin(R.drawable.icon_chatting_ext_transfer, R.string.dd_plugin_transfer, 5006),
            plugin(R.drawable.icon_chatting_ext_setting, R.string.dd_plugin_setting, 5007)
        )
    }

    private fun plugin(icon: Int, title: Int, id: Int) = DDPluginGroupModel().apply {
        mIconRes = icon
        mTitle = context?.getString(title)
        isLocal = true
        mSchema = Uri.parse("jingmai://www.mall.example/plugin/$id")
    }

    /** The listener gets its own copy of the list, on the main thread after this call returns. */
    override fun getImPluginList(pin: String?, listener: IDDChatPluginListener?) {
        handler.post { listener?.onPluginFetched(ArrayList(localPlugins)) }
    }

    override fun getImPluginList(pin: String?, listener: IDDChatPluginListener?, needNetRequest: Boolean) {
        getImPluginList(pin, listener)
    }

    override fun clearDDPluginListener(listener: IDDChatPluginListener?) {
    }

    override fun isMutualLinkOpen(context: Context?, userPin: String?): Boolean = false

    override fun startImPlugin(context: Context?, station: String?, url: String?, plugintitle: String?, welcome: String?) {
    }

    override fun fetchApiList(context: Context?, userPin: String?, listener: IFetchApiListResultListener?) {
    }
}
