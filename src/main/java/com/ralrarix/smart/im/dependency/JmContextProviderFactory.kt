package com.ralrarix.smart.im.dependency

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import jd.dd.waiter.dependency.SimpleContextProvider
import jd.dd.waiter.ui.main.LogicHelper

/**
 * The chat SDK's context provider for this app: the application, its strings, the signed-in pin,
 * opening a chat window through the app's chat window route, and the waiter's settings.
 */
class JmContextProviderFactory(private val application: Application) : SimpleContextProvider() {

    override fun getApplication(): Application = application

    override fun string(resId: Int): String = application.getString(resId)

    override fun getAccountPin(): String = LoginProvider.getInstance(application).pin

    /** The chat's album plugin: the SDK's own album screen (ActivityPictureGallery). */
    override fun startGalleryActivity(context: Context, bundle: Bundle?, requestCode: Int) {
        jd.dd.waiter.dependency.PhotoHelper.openGalleryWithPermission(context, bundle, requestCode)
    }

    /** The chat's camera plugin: the SDK's own camera (PhotoHelper, HiCamera), the photo's path to the callback. */
    override fun startCameraActivity(context: Context, iddUriCallBack: jd.dd.waiter.IDDUriCallBack?, requestCode: Int) {
        jd.dd.waiter.dependency.PhotoHelper.openCameraWithPermission(context, requestCode, iddUriCallBack)
    }

    /**
     * The chat window's settings plugin (ChatMsgPluginImpl: venderId is the waiter's key): the SDK's
     * settings screen of the waiter, ActivityWaiterSetting.
     */
    override fun startChatPluginSetActivity(context: Context, venderId: String?, pluginType: Int) {
        jd.dd.waiter.ui.main.DDUIHelper.StartActivityWaiterSetting(context, venderId)
    }

    override fun startChatting(context: Context, extras: Bundle?) {
        val intent = android.content.Intent(context, jd.dd.waiter.chatting.JSLChattingActivity::class.java)
        extras?.let { intent.putExtras(it) }
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
