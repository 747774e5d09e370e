/*
 * Reports which runtime permissions the app holds and exposes the shared personalised
 * recommendation switch. Each permission flag starts false and changes only when checkPermission
 * reads the current grant state from the application context.
 */
package com.ralrarix.smart.buyer.setting.viewmodel

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.PushSettings
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.ext.permission.hasPermissions
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.buyer.setting.account.AccountRepository

class PrivateSettingViewModel(settingRepository: AccountRepository) : BaseViewModel<AccountRepository>(settingRepository) {

    //相机权限状态
    val cameraPermission = MutableLiveData<Boolean>(false)

    //通话权限状态
    val callPermission = MutableLiveData<Boolean>(false)

    //读取内存权限
    val readAndWriteSDCardPermission = MutableLiveData<Boolean>(false)

    //读取手机状态权限
    val readPhoneStatePermission = MutableLiveData<Boolean>(false)

    //个性化推荐数据源
    val individuatePushSwitch = PushSettings.pushLiveData

    fun checkPermission() {
        val context = BaseApplication.instance.applicationContext
        // Assigning value directly means checkPermission must run on the main thread.
        cameraPermission.value = context.hasPermissions(Manifest.permission.CAMERA)
        callPermission.value = context.hasPermissions(Manifest.permission.CALL_PHONE)
        readPhoneStatePermission.value = context.hasPermissions(Manifest.permission.READ_PHONE_STATE)
        // Read and write storage are checked in one call and share a single flag.
        readAndWriteSDCardPermission.value =
            context.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
