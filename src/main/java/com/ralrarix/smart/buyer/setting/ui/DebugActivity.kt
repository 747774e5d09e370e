/*
 * Debug settings screen whose layout exposes the login singleton and gets click listeners and
 * switch listeners wired up in initView. Three items open test screens or copy sandbox files, and
 * one item's listener is empty. The remaining switches change the login provider's buyer and
 * seller user types, or push a flag to the app's network content provider. The other lifecycle
 * hooks are empty, so all behaviour lives in initView. Each handler fetches the login singleton
 * again instead of caching it.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.ContentValues
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.FileUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingDebugActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel
import com.weltetia.amon.router.JDRouter

class DebugActivity : BaseCommonVMActivity<BuyerSettingDebugActivityBinding, SettingViewModel>() {
    override fun initVM(): SettingViewModel {
        // ViewModelProvider returns the instance already scoped to this activity if one exists, so
        // the factory only builds a new one on first creation.
        return ViewModelProvider(this, SettingViewModelFactories.createSettingViewModelFactory()).get(
            SettingViewModel::class.java
        )
    }

    override fun getVmId(): Int? {
        return BindingVariables.vmId
    }

    override fun initData() {
    }

    override fun subscribeUi() {
    }

    override fun initView() {
        // Binds the shared login singleton under its binding variable id so layout expressions can
        // read its state directly.
        mBinding.setVariable(BindingVariables.loginProvider, LoginProvider.getInstance(this))
        mBinding.firstItemClickListener = View.OnClickListener {

        }
        //拷贝应用沙盒文件
        mBinding.lastItemClickListener = View.OnClickListener {
            // Copies the app's sandbox files through FileUtils.
            FileUtils.copyAppData(thisActivity)
        }
        // 日历控件
        mBinding.secondItemClickListener = View.OnClickListener {
            // Routes by string path, so a typo or an unregistered path fails only at tap time, not
            // at compile time.
            JDRouter.build(this@DebugActivity, "/common/CalendarViewTestActivity").navigation()
        }
        // Flutter容器
        mBinding.thirdItemClickListener = View.OnClickListener {
            JDRouter.build(this@DebugActivity, "/flutter/FlutterTestActivity").navigation()
        }

        //灰度网关设置
        val uri: Uri = Uri.parse("content://$packageName.NetworkProvider")
        // Every toggle sends one boolean under the "colorGatewayEncryptSwitch" key. The update has
        // no selection or arguments, so the provider's own update handling decides what the value
        // affects.
        mBinding.colorGatewayEncryptSwitch.setOnCheckedChangeListener { _, isChecked ->
            val values = ContentValues()
            values.put("colorGatewayEncryptSwitch", isChecked)
            contentResolver.update(uri, values, null, null)
        }

        //子账号调试开关 true 主账号
        mBinding.userTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checked means main account (BUYER_MAIN), unchecked means sub account
                // (BUYER_SUB). The value is written straight to the singleton and is not persisted
                // here.
                LoginProvider.getInstance(thisActivity).userType = AccountCategoryEnums.BUYER_MAIN.CODE
            }else{
                LoginProvider.getInstance(thisActivity).userType = AccountCategoryEnums.BUYER_SUB.CODE
            }
        }

        //子账号调试开关 true 主账号
        mBinding.sellerUserTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Mirrors the buyer switch for the seller side: checked sets SELLER_MAIN,
                // unchecked sets SELLER_SUB.
                LoginProvider.getInstance(thisActivity).sellerUserType = AccountCategoryEnums.SELLER_MAIN.CODE
            }else{
                LoginProvider.getInstance(thisActivity).sellerUserType = AccountCategoryEnums.SELLER_SUB.CODE
            }
        }
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_app_debug_module)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_debug_activity
    }
}
