package com.ralrarix.smart.im.dependency

import android.content.Context
import jd.dd.waiter.dependency.DefaultDependencyFactory
import jd.dd.waiter.dependency.IJMChatPluginProvider

/**
 * The chat SDK's plugin provider for this app: the SDK's own local plugins (picture, camera, ...);
 * the app has no mutual link and no plugins of its own.
 */
class JmChatPluginProviderFactory(private val context: Context?) :
    IJMChatPluginProvider by DefaultDependencyFactory.createIJMChatPluginProvider()
