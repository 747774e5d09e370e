/*
 * Supplies the settings screen with a version label, a debug-unlock flag and the CPU type.
 * getVersionName builds its label from the build type. checkClickEvent and getCpuType_2 each write
 * one result into LiveData for the view to observe.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.okhttp.utils.DeviceUtils
import com.ralrarix.smart.buyer.setting.BuildConfig
import com.ralrarix.smart.buyer.setting.account.AccountRepository
import com.ralrarix.smart.buyer.setting.util.RapidClickGuard

class SettingViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {
    /**
     * 用户头像，名称
     */
    lateinit var headUrlInfo: MutableLiveData<String?>
    /**
     * Both lateinit fields must be assigned before their first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameInfo: MutableLiveData<String?>

    var isOpenDebug = MutableLiveData<Boolean>()
    var cpuType = MutableLiveData<String>()

    val userType = MutableLiveData<Boolean>()

    fun getVersionName(): String {
        val isDebug = BuildConfig.BUILD_TYPE == "debug"
        val isDebugUrl = BuildConfig.BUILD_TYPE == "pretest"
        val isRelease = BuildConfig.BUILD_TYPE == "release"

        // For example, version 1.2.0 on a pretest build gives "1.2.0-pretest"; release and any
        // other build type add nothing.
        val suffix = when {
            isDebug -> "-debug"
            isDebugUrl -> "-pretest"
                isRelease -> {
                    ""
                }
            else -> ""
        }
        return AppInfoHelper.getVersionName(BaseApplication.instance) + suffix
    }

    /**
     * 检测用户点击事件，决定是否开启调试
     */
    fun checkClickEvent(){
        // Set to whatever isRapidClick reports for a newly created guard on each call.
        isOpenDebug.value = RapidClickGuard.create().isRapidClick()
    }

    /**
     * 获取CPU类型
     */
    fun getCpuType_2(){
        cpuType.value = DeviceUtils.getCpuType()
    }
}
