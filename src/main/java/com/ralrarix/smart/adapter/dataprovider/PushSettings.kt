/*
 * Stores the personalised push switch in the app_data preferences and exposes it both as a
 * property and as a LiveData that reads and writes through to that preference. It also reports
 * whether over 120 seconds have passed since the time stored under checkNotificationSwitch.
 */
package com.ralrarix.smart.adapter.dataprovider

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.SharedPrefs
import com.ralrarix.smart.base.container.BaseApplication

object PushSettings {

    private val spLazy = lazy { SharedPrefs.getInstance(BaseApplication.getInstance(), "app_data") }
    private val sp get() = spLazy.value

    private val liveDataLazy = lazy {
        object : MutableLiveData<Boolean>() {
            /**
             * Reads the preference rather than the stored LiveData value, so value reflects direct
             * writes to isPushEnabled, though observers are notified only through setValue.
             */
            override fun getValue(): Boolean? {
                val enabled = isPushEnabled
                LogUtils.log("IndividuatePushLiveData-getValue-$enabled")
                return enabled
            }

            override fun setValue(value: Boolean?) {
                super.setValue(value)
                LogUtils.log("IndividuatePushLiveData-setValue-$value")
                // A null value is saved as true, matching the preference default.
                isPushEnabled = value ?: true
            }
        }
    }


    val pushLiveData get() = liveDataLazy.value

    /**
     * 个性化推送开关
     *
     * true-开启，false-关闭
     */
    var isPushEnabled: Boolean
        get() = sp.getBoolean("individuate_push_switch", true)
        set(value) {
            sp.putBoolean("individuate_push_switch", value)
        }

    /**
     * 距上次检查通知栏是否已超过120秒
     *
     * true-已超过，false-未超过
     */
    fun shouldShowNotificationReminder(): Boolean {
        val timeAsLong = System.currentTimeMillis()
        val lastTimeAsLong = sp.getLong("checkNotificationSwitch", 0L)
        val offsetTimeAsLong = timeAsLong - lastTimeAsLong
        // This holds whole seconds; for example, 125,500 ms elapsed gives 125, which exceeds 120
        // and returns true. With no stored time, the default of 0 also returns true.
        val offsetDay = offsetTimeAsLong / 1000
        LogUtils.log("offsetDay-notification-->$offsetDay")
        if (offsetDay > 120) {
            return true
        }
        return false
    }
}
