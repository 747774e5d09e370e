/*
 * Asks the repository for version details keyed by the running app's package name, converts them
 * with DataConvert and publishes them through versionBean, while errors go to the inherited
 * errorMsg.
 */
package com.ralrarix.smart.upgrade.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.upgrade.repository.UpgradeRepository
import com.ralrarix.smart.upgrade.data.ApkInfo
import com.ralrarix.smart.upgrade.data.ConfigQueryParam
import com.ralrarix.smart.upgrade.data.DataConvert

class UpgradeViewModel(repository: UpgradeRepository) : BaseViewModel<UpgradeRepository>(repository) {

    val versionBean: MutableLiveData<ApkInfo> = MutableLiveData()


    fun getConfig() {
        launch {
            val packageName = BaseApplication.instance.packageName
            val param = ConfigQueryParam(packageName)
            val result = baseRepository.checkVersion(param)
            result.onSuccess {
                // A successful result with a null payload is skipped, so versionBean keeps its
                // earlier value and observers get no update.
                it?.let {
                    versionBean.value = DataConvert.versionUpdateConvert(it)
                }
            }.onError {
                errorMsg.value = it
            }
        }
    }
}
