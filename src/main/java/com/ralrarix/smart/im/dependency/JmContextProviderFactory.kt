package com.ralrarix.smart.im.dependency

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import jd.dd.waiter.dependency.SimpleContextProvider
import jd.dd.waiter.ui.main.LogicHelper

/**
 * The chat SDK's context provider for this app: the application, its strings, the signed-in pin,
 * and opening a chat window through the app's chat window route.
 */
class JmContextProviderFactory(private val application: Application) : SimpleContextProvider() {

    override fun getApplication(): Application = application

    override fun string(resId: Int): String = application.getString(resId)

    override fun getAccountPin(): String = LoginProvider.getInstance(application).pin

    /** The chat's album plugin: the SDK's own album screen (ActivityPictureGallery). */
    override fun startGalleryActivity(context: Context, bundle: Bundle?, requestCode: Int) {
        jd.dd.waiter.dependency.PhotoHelper.openGalleryWithPermission(context, bundle, requestCode)
    }

    override fun startChatting(context: Context, extras: Bundle?) {
        val intent = android.content.Intent(context, jd.dd.waiter.chatting.JSLChattingActivity::class.java)
        extras?.let { intent.putExtras(it) }
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
