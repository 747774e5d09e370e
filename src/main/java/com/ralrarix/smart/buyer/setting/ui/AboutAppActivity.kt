/*
 * Shows the about-app page and routes its two tappable items elsewhere. The version row opens a
 * web page through the shared titled web view route, and the settings row opens the ICP web view
 * screen. The base activity calls the overrides here to get the view model, layout, title and page
 * mark, and initView hands both click listeners to the binding.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingAboutAppActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel
import com.weltetia.amon.router.JDRouter

class AboutAppActivity :
    BaseCommonVMActivity<BuyerSettingAboutAppActivityBinding, SettingViewModel>() {
    override fun initVM(): SettingViewModel {
        // ViewModelProvider scoped to this activity returns the same SettingViewModel across
        // configuration changes, built by the settings factory the first time.
        return ViewModelProvider(this, SettingViewModelFactories.createSettingViewModelFactory())
            .get(SettingViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariables.vmId
    }

    override fun initView() {
        mBinding.versionClickListener = View.OnClickListener {
            jumpToWebView("https://www.produce-portal.example/")
        }

        mBinding.settingItemClickListener = View.OnClickListener {
            JDRouter.build(getThisActivity(), "/setting/IcpWebviewActivity").navigation()
        }

    }

    override fun subscribeUi() {
    }

    private fun jumpToWebView(url: String, vararg params: WebParam) {
        val extras = Bundle()
        // Any extra params are merged into the URL by UrlRoutes.buildUrl before it is stored under
        // the url key. needLoginState is stored as the string 1, not a boolean, so the target
        // screen has to read it as a string.
        extras.putString("url", UrlRoutes.buildUrl(url, *params))
        extras.putString("needLoginState", "1")
        JDRouter.build(
            this,
            "/common/JDWebBaseShowTitleActivity"
        ).putExtras(extras).navigation()

    }

    override fun initData() {
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_about_app)
    }

    /**
     * Returning null gives this screen no page mark, while the other settings screens return a
     * buyer or seller triple.
     */
    override fun initPageMark(): Triple<String, String, String>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_about_app_activity
    }
}
