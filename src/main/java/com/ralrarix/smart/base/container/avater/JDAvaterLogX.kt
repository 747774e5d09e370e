/*
 * Starts the LogX logging SDK with the app key, the installation id and the current login pin, and
 * lets callers replace the device or user id later.
 */
package com.ralrarix.smart.base.container.avater

import android.content.Context
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.ContainerConfig
import com.weltetia.sdk.talos.LogX
import com.weltetia.sdk.talos.LogXConfig
import com.weltetia.sdk.uuid.UUID

object JDAvaterLogX {

    fun initLogX(context: Context, appKey: String) {
        LogX.init(
            LogXConfig.Builder(context.applicationContext)
                .setAppKey(appKey)
                .setDeviceId(UUID.readInstallationId(context))
                .setUserId(ContainerConfig.manager.loginProvider.getPin())
                .setLogcatEnable(!AppInfoHelper.isRelease())
                .setIntervalTime(5)
                .build()
        )
    }

    /**
     * Each id is applied only when it is non-null, so passing null keeps the value already set.
     */
    fun updateLogXConfig(deviceId: String?, userId: String? = null) {
        deviceId?.apply {
            LogX.setDeviceId(this)
        }
        userId?.apply {
            LogX.setUserId(this)
        }
    }
}
