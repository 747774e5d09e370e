package com.ralrarix.smart.im.dependency

import android.content.Context
import jd.dd.waiter.dependency.IJMChatPluginProvider

/**
 * The chat SDK's plugin provider for this app: the app has no chat plugins (no mutual links, no
 * plugin list), so every query answers "none".
 */
class JmChatPluginProviderFactory(private val context: Context?) : IJMChatPluginProvider
