/*
 * Shows the privacy settings page, where three rows each handle one runtime permission group:
 * camera, storage read and write, and phone state. Each click reads a Boolean flag held in the
 * view model. If the flag is true, the user is sent to the system app-details screen; otherwise
 * the permission is requested through a dialog. Because onResume asks the view model to check
 * permissions again, the flags are refreshed whenever the user returns from that screen or the
 * dialog. A fourth row routes to the push recommend page.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.container.ext.permission.requestPermissionWithDialog
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingPrivateActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.PrivateSettingViewModel
import com.weltetia.amon.router.JDRouter

/**
 *隐私设置页面
 */
class PrivateSettingActivity : BaseCommonVMActivity<BuyerSettingPrivateActivityBinding, PrivateSettingViewModel>() {
    override fun initData() {

    }

    override fun subscribeUi() {
    }


    override fun getCusTitle(): String {
        return resources.getString(R.string.common_private_setting)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_private_activity
    }

    override fun initVM(): PrivateSettingViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createPrivateSettingViewModelFactory()).get(PrivateSettingViewModel::class.java)
    }

    override fun getVmId(): Int {
        return BindingVariables.viewModel
    }

    override fun initView() {
        // The flag is read with !!, so cameraPermission must hold a value before the row is
        // clicked; a null value throws NullPointerException.
        mBinding.setPrivacyClickListener {
            // 相机权限
            if (mViewModel.cameraPermission.value!!) {
                gotoSetting()
            } else {
                // Requests only CAMERA. The dialog title is the app name followed by the camera
                // title string, so both parts appear in one line.
                requestPermissionWithDialog(
                    getString(R.string.common_app_name) + getString(R.string.common_camera_permission_request_title),
                    getString(R.string.common_camera_permission_request_detail),
                    true,
                    *arrayOf(
                        Manifest.permission.CAMERA,
                    )
                )
            }
        }
        mBinding.setPermissionClickListener {
            // 存储权限
            if (mViewModel.readAndWriteSDCardPermission.value!!) {
                gotoSetting()
            } else {
                // Both storage permissions go in one request, while the check above reads the
                // single readAndWriteSDCardPermission flag.
                requestPermissionWithDialog(
                    getString(R.string.common_app_name) + getString(R.string.common_write_external_permission_request_title),
                    getString(R.string.common_write_external_permission_request_detail),
                    true,
                    *arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
        mBinding.setAgreementClickListener {
            // 设备信息权限
            if (mViewModel.readPhoneStatePermission.value!!) {
                gotoSetting()
            } else {
                requestPermissionWithDialog(
                    getString(R.string.common_app_name) + getString(R.string.common_device_permission_title),
                    getString(R.string.common_device_permission_hint),
                    true,
                    *arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                    )
                )
            }

        }
        // Opens the push recommend page by router path instead of by an explicit Intent to the
        // class.
        mBinding.setLogoutClickListener {
            JDRouter.build(this.thisActivity, "/setting/PushRecommendActivity").navigation()
        }
    }

    /**
     * For a permission that is already granted, the user is sent to this app's details screen; the
     * package URI built from packageName selects this app's entry.
     */
    private fun gotoSetting() {
        // 跳转至应用详情页面
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName, null))
        // NEW_TASK lets the settings screen start in its own task rather than on top of this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Running the check on every resume lets a change made in system settings or in the
        // request dialog reach the three flags.
        mViewModel.checkPermission()
    }

    override fun initPageMark(): Triple<String, String, String> {

        // The role chooses the tracking marks: a buyer gets "C_Privacy-page", any other role gets
        // "B_Privacy-page", and the third element is empty in both cases.
        return if (LoginProvider.getInstance(this).getIsBuyerRole()){
            Triple("C_Privacy-page","买家-隐私设置页","")
        }else{
            Triple("B_Privacy-page","卖家-隐私设置页","")
        }
    }
}
