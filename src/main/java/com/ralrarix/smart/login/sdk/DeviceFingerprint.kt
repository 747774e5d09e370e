package com.ralrarix.smart.login.sdk

import android.content.Context
import com.selroza.risk.device.entity.DeviceRiskResult
import com.selroza.risk.device.info.AndroidIdProvider
import com.selroza.risk.device.info.AppInfo
import com.selroza.risk.device.info.BiometricSensorCollector
import com.selroza.risk.device.info.DeviceIdProvider
import com.selroza.risk.device.info.FraudDetectClient
import com.selroza.risk.device.info.InstalledAppCollector
import com.selroza.risk.device.info.DeviceNetworkInfo
import org.json.JSONObject

/**
 * The device fingerprint that goes with every login request (WJLoginExtendProxy.getDeviceFinger):
 * what the risk collectors know about this device and app.
 */
object DeviceFingerprint {

    /**
     * Starts the collectors that need time: one reading of the motion sensors, and the binding to
     * the phone vendor's fraud-detection service where there is one.
     */
    @JvmStatic
    fun start(context: Context) {
        val app = context.applicationContext
        BiometricSensorCollector.getInstance().start(app)
        FraudDetectClient.getInstance().start(app)
    }

    /**
     * The collected facts as JSON text; a collector that has nothing yet gives an empty value.
     */
    @JvmStatic
    fun getFingerprintJson(context: Context): String {
        val risk = DeviceRiskResult()
        FraudDetectClient.getInstance().applyRiskResult(risk)
        val json = JSONObject()
            .put("androidId", AndroidIdProvider.getAndroidId(context))
            .put("secureDeviceId", DeviceIdProvider.getSecureDeviceId(context))
            .put("deviceToken", DeviceIdProvider.getFallbackToken(context))
            .put("securityEnv", DeviceIdProvider.getSecurityEnvironment(context))
            .put("appName", AppInfo.getAppName())
            .put("appPackage", AppInfo.getAppPackageName())
            .put("appVersionName", AppInfo.getAppVersionName())
            .put("appVersionCode", AppInfo.getAppVersionCode())
            .put("appSignature", AppInfo.getAppSignatureHash())
            .put("foreground", AppInfo.getForegroundFlag(context))
            .put("networkType", DeviceNetworkInfo.getNetworkType())
            .put("sensors", BiometricSensorCollector.getInstance().toJson())
            .put("riskRetCode", risk.riskRetCode)
            .put("riskResult", risk.riskResult)
        InstalledAppCollector.putRecentInstallHashes(context, json)
        return json.toString()
    }
}
