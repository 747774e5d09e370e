/*
 * Builds the app's WJLoginHelper on first access to helper. That access reads LOGIN_APP_ID from
 * application metadata into appId, then builds clientInfo from it and attaches a proxy that
 * supplies the install ID, device fingerprint JSON, a fixed area string and an empty JMA value.
 * appId must be set before clientInfo is first read, and helper's initializer guarantees that
 * order.
 */
package com.ralrarix.smart.login.sdk

import com.jd.sec.LogoManager
import com.ralrarix.smart.base.common.util.AppMetaUtil
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.R
import com.weltetia.sdk.uuid.UUID
import jd.wjlogin_sdk.common.WJLoginExtendProxy
import jd.wjlogin_sdk.common.WJLoginHelper
import jd.wjlogin_sdk.model.ClientInfo
import org.json.JSONObject

object LoginSdk {

    var appId : Short = 0

    val helper: WJLoginHelper by lazy {
        // toShort throws if the trimmed value is not numeric or lies outside -32768..32767; a
        // failed lazy init is retried on the next access.
        appId = AppMetaUtil.getMetaDataInApplication(
            BaseApplication.instance,
            "LOGIN_APP_ID"
        ).trim().toShort()
        WJLoginHelper.createInstance(
            BaseApplication.instance,
            clientInfo,
            true
        ).apply {
            this.setWJLoginExtendProxy(extendProxy)//设置WJLogin Proxy用于获取外部信息
        }
    }

    //WJLogin Proxy用于获取外部信息,代理方法function获取uuid,deviceFinger(设备指纹),area(地理位置),JMAFinger
    private val extendProxy = object : WJLoginExtendProxy {
        override fun getUuid(): String {
            return installId
        }

        override fun getDeviceFinger(): String {
            val jsonObject = JSONObject()
            try {
                // If collecting either value throws, keys already put remain and the partial JSON
                // is still returned.
                val fpJson = DeviceFingerprint.getFingerprintJson(BaseApplication.instance)
                jsonObject.put("unionwsws", fpJson)
                jsonObject.put("eid", LogoManager.getInstance(BaseApplication.instance).logo)
            } catch (e: Exception) {
            }
            return jsonObject.toString()
        }

        override fun getArea(): String {
            return "123.2333_67.099990" //地理位置
        }

        override fun getJMAFinger(): String {
            return "" //外部传空
        }

    }

    /**
     * 客户端信息
     */
    private val clientInfo: ClientInfo by lazy {
        ClientInfo().apply {
            dwAppID = appId//应用ID
            appName = BaseApplication.instance.getString(R.string.common_app_name) //应用名称
            dwGetSig = 1;
        }
    }

    private val installId: String = UUID.readInstallationId(BaseApplication.instance)
}
