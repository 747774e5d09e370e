/*
 * Runs as an AndroidX Startup initializer that keeps NetworkProvider's companion flags in step
 * with remote configuration. create opens the "network_info" preferences, then registers a
 * JDMobileConfig listener, then forces an update check. Each update reads a fixed sequence of
 * config groups, looked up under the manifest GROUP_NAME meta value. It writes matching keys into
 * NetworkProvider fields such as the encryption switch, MAX_RETRY_TIMES, loginType and several
 * feature flags. The groups are handled in order inside one callback, so an exception while
 * parsing one group stops every later group from updating in that round.
 */
@file:JvmName("NetworkInitializerKt")

package com.ralrarix.smart.base.network.provider

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.AppMetaUtil
import com.ralrarix.smart.base.common.util.SharedPrefs
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.MAX_RETRY_TIMES
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.abcPayBtn
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.colorGatewayEncryptSwitch
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.colorGatewayEncryptSwitchKey
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.editSaleAttribute
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.financialService
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.loginType
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.loginUrlIsPre
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.logisticsEntrance
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.rechargeResultLeftTime
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.showCorporateBankCard
import com.ralrarix.smart.base.network.provider.NetworkProvider.Companion.showSubAccountManagement
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.weltetia.app.mall.bundle.mobileConfig.JDMoblieConfigListener

class NetworkInitializer : Initializer<Unit> {

    /**
     * Null until create runs; while null, the debug switch lookup yields false.
     */
    private var spUtil: SharedPrefs? = null

    /**
     * Returns null when the group has no config, which makes the caller skip that group.
     */
    private fun getConfig(context : Context, key : String): MutableMap<String, String?>? {
        val metaValue = AppMetaUtil.getMetaValue(context, "GROUP_NAME")
        return JDMobileConfig.getInstance().getConfigs(metaValue, key)
    }

    //app内是否加密的开关，仅供debug使用
    private fun isColorGatewayEncryptSwitchOpen() = spUtil?.getBoolean2(colorGatewayEncryptSwitchKey, colorGatewayEncryptSwitch) ?: false

    override fun create(context: Context) {
        // This must come before registering the listener and forcing the update, because the
        // callback reads spUtil.
        spUtil = SharedPrefs.getInstance(context, "network_info")
        JDMobileConfig.getInstance().registerListener(object : JDMoblieConfigListener {
            override fun onConfigUpdate() {

                getConfig(context, "ColorEncrypt")?.let {
                    // Besides encryptTransmission, this group may carry encryptFailedThreshold,
                    // parsed with !! and toInt. A null or non-numeric value throws here.
                    it.forEach { entry ->
                        when (entry.key) {
                            "encryptTransmission" -> {
                                // Any value other than "1" or "0" leaves the switch unchanged.
                                when (entry.value) {
                                    "1" -> {
                                        Log.d("EncryptSwitch-->", "EncryptSwitch-->true")
                                        colorGatewayEncryptSwitch = true
                                    }
                                    "0" -> {
                                        Log.d("EncryptSwitch-->", "EncryptSwitch-->false")
                                        colorGatewayEncryptSwitch = false
                                    }
                                }
                                if (!AppInfoHelper.isRelease()) {
                                    // Outside release builds, a stored preference overrides the
                                    // remote value, with the current value passed as the fallback.
                                    colorGatewayEncryptSwitch = isColorGatewayEncryptSwitchOpen()
                                }
                            }
                            "encryptFailedThreshold" -> MAX_RETRY_TIMES = entry.value!!.toInt()
                        }
                    }
                }

                getConfig(context, "loginType")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "loginType" -> loginType = entry.value!!.toInt()
                        }
                    }
                }

                getConfig(context, "logisticsEntrance")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "entrance" -> logisticsEntrance = entry.value.toBoolean()
                        }
                    }
                }
                getConfig(context, "editSaleAttribute")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "isEdit" -> {
                                LogUtils.log(" isEdit = ${entry.value!!.toBoolean()}")
                                // The same value is parsed twice, once for the log and once for
                                // the field.
                                editSaleAttribute = entry.value!!.toBoolean()
                            }
                        }
                    }
                }
                getConfig(context, "bankCardManagement")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "ShowCorporateBankCard" -> {
                                LogUtils.log(" ShowCorporateBankCard = ${entry.value!!.toInt()}")
                                // Non-numeric text throws NumberFormatException and ends this
                                // update round.
                                showCorporateBankCard = entry.value!!.toInt()
                            }
                        }
                    }
                }
                getConfig(context, "subAccountManagement")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "showSubAccountManagement" -> {
                                LogUtils.log(" showSubAccountManagement = ${entry.value!!.toInt()}")
                                showSubAccountManagement = entry.value!!.toInt()
                            }
                        }
                    }
                }

                getConfig(context, "financialService")?.let {
                    it.forEach { entry ->
                        Log.d(" financialServiceMap"," ${entry.value.toBoolean()}")
                        when (entry.key) {
                            "financialService" -> {
                                financialService = entry.value.toBoolean()
                            }
                        }
                    }
                }

                getConfig(context, "loginUrlIsPre")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "loginUrlIsPre" -> loginUrlIsPre = entry.value.toBoolean()
                        }
                    }
                }

                getConfig(context, "rechargeLeftTime")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "rechargeLeftTime" -> {
                                LogUtils.log(" rechargeLeftTime = ${entry.value!!.toInt()}")
                                // Parsed as an Int; null or non-numeric values throw like the
                                // other integer fields.
                                rechargeResultLeftTime = entry.value!!.toInt()
                            }
                        }
                    }
                }
                getConfig(context, "abcPayBtn")?.let {
                    it.forEach { entry ->
                        when (entry.key) {
                            "abcPayBtn" -> {
                                // This uses the same "true"-only rule as the other boolean flags.
                                abcPayBtn = entry.value.toBoolean()
                            }
                        }
                    }
                }
            }
        })
        //自动拉取配置
        JDMobileConfig.getInstance().forceCheckUpdate()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No dependencies, so Startup can run this initializer without ordering it after any
        // other.
        return emptyList()
    }
}

// 加密失败 最大重试次数
const val DEFAULT_MAX_RETRY_TIMES = 3
