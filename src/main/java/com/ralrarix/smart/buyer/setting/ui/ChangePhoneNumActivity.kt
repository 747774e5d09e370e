/*
 * Runs the phone-number change flow: request a code for the old number, advance with nextStep,
 * request a code for the new number, then confirm. Each button's listener only calls the matching
 * ChangePhoneNumViewModel method. The view model reports completion through finishEvent, and the
 * activity answers by sending the user to the login screen in a fresh task with a logout flag.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangephoneActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel
import com.weltetia.amon.router.JDRouter

class ChangePhoneNumActivity :
    BaseCommonVMActivity<BuyerSettingChangephoneActivityBinding, ChangePhoneNumViewModel>() {
    override fun initVM(): ChangePhoneNumViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createChangePhoneNumModelFactory()).get(
            ChangePhoneNumViewModel::class.java
        )
    }

    override fun getVmId(): Int {
        return BindingVariables.vmId
    }

    override fun initView() {
        // The listener names do not follow the flow order. Primary and tertiary request codes for
        // the old and new numbers, secondary moves to the next step, and quaternary submits the
        // change.
        mBinding.primaryClickListener = View.OnClickListener {
            mViewModel.onOldGetCodeClick()
        }
        mBinding.tertiaryClickListener = View.OnClickListener {
            mViewModel.onNewGetCodeClick()
        }
        mBinding.secondaryClickListener = View.OnClickListener {
            mViewModel.nextStep()
        }
        mBinding.quaternaryClickListener = View.OnClickListener {
           mViewModel.enterChangeClick()
        }

    }

    override fun subscribeUi() {
        // Every emission triggers the logout navigation, whatever its value. Unlike the password
        // screen there is no explicit finish here, but CLEAR_TASK still removes this activity from
        // the task.
        mViewModel.finishEvent.observe(this) {
            val extras = Bundle()
            extras.putBoolean("logout", true)
            JDRouter.build(
                this@ChangePhoneNumActivity, "/login/LoginActivity"
            )
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtras(extras)
                .navigation()
        }
    }

    override fun initData() {
    }

    override fun initPageMark(): Triple<String, String, String>? {
        return if (LoginProvider.getInstance(this).getIsBuyerRole()) {
            Triple("C_Setting_Telephone", "买家-修改手机号页", "")
        } else {
            Triple("B_Setting_Telephone", "卖家-修改手机号页", "")
        }
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_page_change_phoneno)
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_changephone_activity
    }

}
