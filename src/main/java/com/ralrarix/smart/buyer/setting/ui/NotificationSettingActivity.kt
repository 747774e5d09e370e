/*
 * Push-notification settings screen. Its view model reloads state on every resume, and tapping the
 * switch sends the user to the system app settings page. The data flow is a loop: the user leaves
 * to change settings, and onResume re-runs mViewModel.initData so the view model can reread the
 * result.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingActivityNotificationBinding
import com.ralrarix.smart.buyer.setting.viewmodel.NotificationSettingViewModel

/**
 * desc   : 推送开关设置
 */
class NotificationSettingActivity(): BaseCommonVMActivity<BuyerSettingActivityNotificationBinding, NotificationSettingViewModel>() {
    companion object {
        /**
         * Convenience launcher. A non-activity context needs FLAG_ACTIVITY_NEW_TASK, which this
         * helper does not add.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingActivity::class.java))
        }
    }

    override fun getVmId(): Int? {
        return BindingVariables.vmId
    }

    override fun initData() {
    }

    override fun subscribeUi() {
    }

    override fun initVM(): NotificationSettingViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createNotificationSettingViewModelFactory()).get(
            NotificationSettingViewModel::class.java
        )
    }

    override fun initView() {
        // Nothing is toggled in-app; the tap only delegates to AppInfoHelper.openAppSettings.
        mBinding.switchClickListener = View.OnClickListener {
            AppInfoHelper.openAppSettings(thisActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on both first show and every return, so the displayed state is
        // refreshed after a trip to the system settings.
        mViewModel.initData()
    }

    override fun getCusTitle(): String {
        return getString(R.string.buyer_setting_push_notification_setting)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_activity_notification
    }
}
