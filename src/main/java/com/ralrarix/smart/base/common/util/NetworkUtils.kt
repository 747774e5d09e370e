package com.ralrarix.smart.base.common.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state of the device.
 */
object NetworkUtils {

    /**
     * True when the active network is connected.
     */
    @JvmStatic
    fun isConnected(): Boolean {
        val cm = AppContextHolder.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
