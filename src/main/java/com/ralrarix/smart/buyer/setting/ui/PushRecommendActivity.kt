/*
 * Shows a page titled with the debug-module string and bound to SettingViewModel; it is reached
 * from the privacy page, and its user-type switch listener ignores both arguments and does
 * nothing.
 */
package com.ralrarix.smart.buyer.setting.ui

import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingRecomendActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel

class PushRecommendActivity : BaseCommonVMActivity<BuyerSettingRecomendActivityBinding, SettingViewModel>() {


    override fun initVM(): SettingViewModel {
        // Uses the same factory as SettingActivity, but the provider is scoped to this activity,
        // so it gets its own SettingViewModel instance.
        return ViewModelProvider(this, SettingViewModelFactories.createSettingViewModelFactory()).get(SettingViewModel::class.java)
    }

    override fun getVmId(): Int {
        return BindingVariables.viewModel
    }

    override fun initView() {
        mBinding.switchUserType.setOnCheckedChangeListener { _, _ ->

        }

    }

    override fun getCusTitle(): String {
        return this.getString(R.string.common_app_debug_module)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_recomend_activity
    }


    override fun initData() {

    }

    override fun subscribeUi() {

    }

}
