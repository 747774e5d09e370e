/*
 * Reports analytics through the JDMA SDK. start builds the SDK configuration from the device UUID,
 * site id, app version and a device-info provider. sendPv and sendClick copy their arguments into
 * the SDK's page-view and click parameter objects and hand them to JDMA. Both senders first pass
 * their extra map through addCommonParams, which calls readUuid again for each event rather than
 * caching the value.
 */
package com.ralrarix.smart.statistics.jdma

import android.content.Context
import android.os.Build
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.weltetia.jdma.JDMA
import com.weltetia.jdma.JDMAConfig
import com.weltetia.jdma.minterface.ClickInterfaceParam
import com.weltetia.jdma.minterface.JDMABaseInfo
import com.weltetia.jdma.minterface.PvInterfaceParam
import com.weltetia.sdk.baseinfo.BaseInfo
import com.weltetia.sdk.uuid.Request
import com.weltetia.sdk.uuid.UUID

object StatisticsReporter {

    /**
     * Starts the SDK with a uid read through readUuid's configured request, while installationId
     * comes from the context-only UUID read; appBuildId is the version code converted to a string.
     */
    fun start(context: Context, siteId: String) {
        JDMA.startWithConfig(
            context,
            JDMAConfig.JDMAConfigBuilder()
                .uid(readUuid(context))
                .siteId(siteId)
                .appDevice("ANDROID")
                .channel("android")
                .appVersionName(AppInfoHelper.getVersionName(context))
                .appBuildId(AppInfoHelper.getVersionCode(context).toString())
                .installationId(UUID.readDeviceUUIDBySync(context))
                .JDMABaseInfo(baseInfo)
                .build()
        )
    }

    /**
     * Device-info provider given to the SDK configuration; identifiers and OS version delegate to
     * BaseInfo, while brand and model come from android.os.Build.
     */
    private val baseInfo: JDMABaseInfo = object : JDMABaseInfo() {
        override fun getSubscriberId(): String? {
            return BaseInfo.getSubscriberId()
        }

        override fun getDeviceId(): String? {
            return BaseInfo.getDeviceId()
        }

        override fun getAndroidId(): String {
            return BaseInfo.getAndroidId()
        }

        override fun getDeviceBrand(): String {
            return Build.BRAND
        }

        override fun getDeviceModel(): String {
            return Build.MODEL
        }

        override fun getOsVersionName(): String {
            return BaseInfo.getAndroidVersion()
        }

        override fun getOsVersionInt(): Int {
            return BaseInfo.getAndroidSDKVersion()
        }

        override fun getScreenSize(): String {
            return ""
        }
    }

    /**
     * Reads the device UUID synchronously, with logging on only outside release builds and with
     * Wi-Fi MAC reading, IMEI reading and file caching enabled.
     */
    private fun readUuid(context: Context): String {
        return UUID.readDeviceUUIDBySync(
            Request.Builder()
                .setContext(context)
                .setLogEnabled(!AppInfoHelper.isRelease())
                .setWifiMacReadable(true)
                .setImeiReadable(true)
                .setFileCacheEnabled(true)
                .build()
        )
    }

    /**
     * Sends a page-view event; every nullable field is copied through unchanged.
     */
    fun sendPv(
        context: Context?,
        pin: String?,
        pageId: String,
        pageName: String,
        page_param: String?,
        click_url: String?,
        shp: String?,
        sku: String?,
        sku_tag: String?,
        ord: String?,
        ref_event_id: String?,
        ref_event_param: String?,
        lastPage: String?,
        lastPageName: String?,
        lastPage_param: String?,
        loadTime: String?,
        uct: String?,
        map: HashMap<String, String>
    ) {
        // A null context makes the whole call a silent no-op, so no event is queued.
        if (context != null) {
            val param: PvInterfaceParam =
                PvInterfaceParam()
            param.pin = pin
            param.page_id = pageId
            param.page_name = pageName
            param.page_param = page_param
            param.click_url = click_url
            param.shp = shp
            param.sku = sku
            param.sku_tag = sku_tag
            param.ord = ord
            param.ref_event_id = ref_event_id
            param.ref_event_param = ref_event_param
            param.lastPage = lastPage
            param.lastPageName = lastPageName
            param.lastPage_param = lastPage_param
            param.loadTime = loadTime
            param.uct = uct
            // The caller's map is modified in place, so any SN or system keys it already held are
            // overwritten.
            param.map = addCommonParams(context, map)
            JDMA.sendPvData(context, param)
        }
    }

    /**
     * Unlike sendPv, context is non-null here and there is no guard; pageName accepts any value
     * and is sent as its toString, or as null.
     */
    fun sendClick(
        context: Context,
        eventId: String,
        event_param: String?,
        pin: String,
        event_func: String?,
        pageName: Any?,
        page_id: String?,
        page_param: String?,
        next_page_name: String?,
        ord: String?,
        sku: String?,
        sku_tag: String?,
        mapExt: HashMap<String, String>
    ) {
        val param: ClickInterfaceParam =
            ClickInterfaceParam()
        param.event_id = eventId
        param.event_param = event_param
        param.event_func = event_func
        param.page_name = pageName?.toString()
        param.page_id = page_id
        param.page_param = page_param
        param.next_page_name = next_page_name
        param.ord = ord
        param.sku = sku
        param.sku_tag = sku_tag
        param.pin = pin
        // mapExt is mutated in place and gains the SN and system keys.
        param.map = addCommonParams(context, mapExt)
        JDMA.sendClickData(context, param)
    }

    /**
     * Adds SN and system=android to map, creating a map only when given null. A caller map {a=1}
     * becomes {a=1, SN=<uuid>, system=android}, returned as the same instance.
     */
    private fun addCommonParams(
        context: Context,
        map: HashMap<String, String>?
    ): HashMap<String, String> {
        // The local var shadows the parameter so that a null argument can be replaced.
        var map: HashMap<String, String>? = map
        if (map == null) {
            map = HashMap<String, String>()
        }
        map["SN"] = readUuid(context)
        map["system"] = "android"
        return map
    }
}
