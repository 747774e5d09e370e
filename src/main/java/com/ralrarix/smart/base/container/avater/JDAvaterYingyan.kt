/*
 * Starts the crash reporter with the application context, the app key and the login pin as user
 * id; the pin is read only once, at init time.
 */
package com.ralrarix.smart.base.container.avater

import android.content.Context
import com.ralrarix.smart.base.container.ContainerConfig
import com.weltetia.sdk.jdcrashreport.JDCrashReportConfig
import com.weltetia.sdk.jdcrashreport.JdCrashReport

object JDAvaterYingyan {
    fun initCrashReporter(context: Context, appKey: String) {
        JdCrashReport.init(
            JDCrashReportConfig.Builder()
                .setContext(context.applicationContext)
                .setAppId(appKey)
                .setUserId(ContainerConfig.manager.loginProvider.getPin())
                .build()
        )
    }
}
