/*
 * Content-recommendation screen that supplies only its title, layout and a factory-built view
 * model to the base activity. Its view, data and subscription hooks and its companion are all
 * empty, so any behaviour comes from the layout binding and IndividuatePushViewModel.
 */
package com.ralrarix.smart.buyer.setting.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.viewmodel.IndividuatePushViewModel

/**
 * desc   : 内容推荐
 */
class IndividuatePushActivity : BaseCommonVMActivity<ViewDataBinding, IndividuatePushViewModel>() {

    companion object {

    }

    override fun getVmId(): Int? {
        return BindingVariables.vmId
    }

    override fun initData() {
    }
    override fun subscribeUi() {
    }

    /**
     * The dedicated factory builds IndividuatePushViewModel, which is kept per activity across
     * configuration changes.
     */
    override fun initVM(): IndividuatePushViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createIndividuatePushViewModelFactory()).get(
            IndividuatePushViewModel::class.java
        )
    }

    override fun initView() {
        
    }

    override fun getCusTitle(): String {
        return getString(R.string.buyer_setting_individuate_content_push)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_activty_individuate_push
    }
}
