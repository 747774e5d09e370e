/*
 * Starts OKLog and Sentry with the same app key and login pin. OKLog and Sentry's lifecycle hook
 * are set up on the calling thread, but Sentry.initialize runs on a new thread and may finish
 * after initShooter returns.
 */
package com.ralrarix.smart.base.container.avater

import android.app.Application
import com.jd.sentry.Sentry
import com.jd.sentry.SentryConfig
import com.ralrarix.smart.base.container.ContainerConfig
import com.weltetia.sdk.oklog.OKLog
import com.weltetia.sdk.oklog.OKLogConfig
import com.weltetia.sdk.uuid.UUID

object JDAvaterShooter {

    fun initShooter(application: Application,appKey :String){
        OKLog.init(OKLogConfig.newBuilder(application)
            .setAppId(appKey)
            .setAccountId(ContainerConfig.manager.loginProvider.getPin())
            .setUuid(UUID.readInstallationId(application))
            .build())
        Sentry.initLifecycle(application);
        Thread(object : Runnable{
            override fun run() {
                Sentry.initialize(
                    SentryConfig.newBuilder(application)
                        .setAppId(appKey)
                        .setAccountId(ContainerConfig.manager.loginProvider.getPin())
                        .build()
                )
            }

        }).start()
    }
}
