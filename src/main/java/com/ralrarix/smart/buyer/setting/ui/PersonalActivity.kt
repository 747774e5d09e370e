/*
 * Personal-information screen bound to the SharedLiveData user info. Avatar and username taps only
 * show toasts, while the card opens the nickname editor. It returns null as its view model id, and
 * it picks page-mark strings based on whether the logged-in role is buyer or seller. The data,
 * subscription and lifecycle hooks are empty.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingPersonalActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.PersonalViewModel

/**
 * 个人信息页
 */
class PersonalActivity : BaseCommonVMActivity<BuyerSettingPersonalActivityBinding, PersonalViewModel>() {

    override fun getVmId(): Int? {
        return null
    }

    override fun initData() {

    }

    override fun subscribeUi() {
    }

    override fun initVM(): PersonalViewModel {
        return ViewModelProvider(
            this, SettingViewModelFactories.createPersonalViewModelFactory()
        ).get(
            PersonalViewModel::class.java
        )
    }

    override fun initView() {
        // Assigns the SharedLiveData object itself, so the layout reads user info from that shared
        // holder rather than from PersonalViewModel.
        mBinding.userInfoProvider = SharedLiveData
        // The avatar cannot be changed here; the tap only explains that with a toast.
        mBinding.profileClickListener = View.OnClickListener {
            ToastUtils.showToast(this, getString(R.string.buyer_setting_not_change_head))
        }
        mBinding.addressClickListener = View.OnClickListener {
            ToastUtils.showToast(this, getString(R.string.buyer_setting_not_change_username))
        }
        // Only the card leads anywhere, opening ChangeNickActivity with a plain intent.
        mBinding.cardClickListener = View.OnClickListener {
            startActivity(
                Intent(
                    this,
                    ChangeNickActivity::class.java
                )
            )
        }
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_page_personal)
    }

    override fun initPageMark(): Triple<String, String, String>? {
        // When getIsBuyerRole is true the buyer triple is returned; otherwise the "B_"-prefixed
        // seller triple is used. The third element is empty in both cases.
        return if (LoginProvider.getInstance(this).getIsBuyerRole()) {
            Triple("Setting_Informaion", "买家-个人信息页", "")
        } else {
            Triple("B_Setting_Informaion", "卖家-个人信息页", "")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_personal_activity
    }
}
