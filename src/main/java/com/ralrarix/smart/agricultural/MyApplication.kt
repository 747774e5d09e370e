/*
 * Records startup timing around the base application's setup for SentryTimeWatcher.
 */
package com.ralrarix.smart.agricultural

import android.content.Context
import android.os.SystemClock
import com.jd.sentry.SentryTimeWatcher
import com.ralrarix.smart.adapter.JddApplication

open class MyApplication : JddApplication(){

    override fun attachBaseContext(base: Context) {
        // Taken before super.attachBaseContext so the base class's attach work falls inside the
        // measured span.
        shooterStartTime = SystemClock.elapsedRealtime()
        super.attachBaseContext(base)
        SentryTimeWatcher.markAppAttachBaseContextData(this, shooterStartTime)
    }
    override fun onCreate() {
        // The start and end marks bracket both super.onCreate and AuraHelper.initAura.
        SentryTimeWatcher.recordMethodTimeStart(this)
        super.onCreate()
        AuraHelper.initAura(this)
        SentryTimeWatcher.recordMethodTimeEnd(this)
    }

    companion object{
        @JvmField
        var shooterStartTime = 0L
    }

}
