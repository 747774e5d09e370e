/*
 * Holds one shared tracker that logs per-request network figures. calculateNetData takes a start
 * and end time and a URL. It logs elapsed time, the absolute Wi-Fi RSSI, and a throughput derived
 * from NetworkHelper's traffic stats for that window. The remaining methods only act on
 * non-release builds.
 */
package com.ralrarix.smart.base.network.okhttp.utils

import android.net.wifi.WifiInfo
import android.util.Log
import com.ralrarix.smart.base.common.util.AppInfoHelper
import kotlin.math.abs

class NetDataTracker private constructor() {

    companion object {

        /**
         * Holder's class initialization creates the single instance once, lazily and
         * thread-safely.
         */
        val instance = Holder.holder
    }

    private object Holder {
        val holder = NetDataTracker()
    }

    /**
     *
     * 统计接口耗时和wifi信号，网络流量
     *
     */
    fun calculateNetData(start: Long, end: Long, url: String) {
        val costTime = end - start
        val wifiInfo: WifiInfo = NetworkHelper.getWifiInfo()
        // The sign is dropped, so a stronger signal gives a smaller number: -55 dBm becomes 55.
        val signalLevel = abs(wifiInfo.rssi)
        val dataUsages = LongArray(2)
        // Both slots are read back after the call; they stay 0 unless getNetStats writes them.
        val netDataTotal = NetworkHelper.getNetStats(start, end, 1, dataUsages)
        val bytesPerMs: Long = dataUsages[0]
        val postByteLength: Long = dataUsages[1]
        // Bytes times 1000 per ms over 1024² gives MB per second: 2,097,152 bytes over 1000 ms
        // gives 2.0. The maths is in Float, so a zero costTime gives Infinity or NaN rather than
        // throwing.
        val speedResult = netDataTotal * 1000.0f / 1024 / 1024 / costTime
        val speed = "$speedResult Mb"
        Log.e("NetDataInterceptor", "cost $costTime ms with $url : netDataTotal = $netDataTotal with speed = $speed, signal level = $signalLevel")
    }

    fun printConnectQuality(realPrint: Boolean = false) {
        AppInfoHelper.isRelease()
    }

    fun printFBSampleStart(realStart: Boolean = false) {
        // Logs only when not a release build and realStart is true.
        if (!AppInfoHelper.isRelease()) {
            if (realStart) {
                Log.e("Retrofit", "start sample")
            }
        }
    }
}
