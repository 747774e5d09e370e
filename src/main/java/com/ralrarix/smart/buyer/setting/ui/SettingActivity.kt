/*
 * Builds the main account settings page. getVmId first reads the login role and chooses which
 * shared LiveData pair feeds the view model's name and head-image fields. initView then wires each
 * row; most rows log a tracking event before opening another page. Logout goes through a
 * confirmation dialog. Feedback configures its SDK on every click, and account cancellation opens
 * a web page whose URL carries the market and account ids.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jd.feedback.FeedbackActivity
import com.jd.feedback.FeedbackSDK
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.AppMetaUtil
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.SettingViewModel
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.uuid.UUID

/**
 * 设置 页面
 */
class SettingActivity : BaseCommonVMActivity<BuyerSettingActivityBinding, SettingViewModel>() {

    /**
     * Starts as true and is overwritten in getVmId; initView passes it to the role switch, so the
     * switch shows the default if getVmId has not run first.
     */
    var isBuyer = true

    override fun initData() {

    }

    override fun subscribeUi() {
        mViewModel.isOpenDebug.observe(this, {

        })
    }


    override fun initVM(): SettingViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createSettingViewModelFactory()).get(SettingViewModel::class.java)
    }

    override fun getVmId(): Int {
        isBuyer = LoginProvider.getInstance(this).getIsBuyerRole()
        // A buyer reads nameText and addressText; any other role reads remarkText and statusText.
        // The view model exposes either pair under the same two names, so one layout serves both
        // roles.
        if (isBuyer) {
            mViewModel.nameInfo = SharedLiveData.nameText
            mViewModel.headUrlInfo = SharedLiveData.addressText
        } else {
            mViewModel.nameInfo = SharedLiveData.remarkText
            mViewModel.headUrlInfo = SharedLiveData.statusText
        }
        return BindingVariables.viewModel
    }

    override fun initView() {
        mBinding.setSwitchChecked(isBuyer)
        val application = AppContextHolder.getApp()
        // The result of showRolesSwitchUI(false) becomes the userType value that the layout can
        // bind to.
        mViewModel.userType.value = LoginProvider.getInstance(application).showRolesSwitchUI(false)
        mBinding.setAccountClickListener {
            StatisticsTracker.trackEvent("touxiang", "头像昵称")

            startActivity(Intent(this@SettingActivity, PersonalActivity::class.java))
        }

        mBinding.setPushClickListener {
            StatisticsTracker.trackEvent("change_phone", "修改手机号码")
            startActivity(Intent(this@SettingActivity, ChangePhoneNumActivity::class.java))
        }

        mBinding.setFeedbackClickListener {
            StatisticsTracker.trackEvent("change_password", "修改密码")
            startActivity(Intent(this@SettingActivity, ChangePasswordActivity::class.java))
        }

        //常用收货地址
        mBinding.setAboutClickListener {
            startActivity(Intent(this@SettingActivity, StoreAddressListActivity::class.java))

        }
        //隐私设置
        mBinding.setClearCacheClickListener {
            StatisticsTracker.trackEvent("privacy_set", "隐私设置")
            startActivity(Intent(this@SettingActivity, PrivateSettingActivity::class.java))
        }
        // Logout only shows a confirmation dialog here; nothing changes unless the user presses
        // enter.
        mBinding.setShareClickListener {
            StatisticsTracker.trackEvent("log_out", "退出登录")
            val title: String = resources.getString(R.string.common_tips_title)
            val confirmTxt: String = resources.getString(R.string.buyer_setting_enter_logout)
            val dialogBean = DialogBean(title, confirmTxt)
            val fragment = DialogShowFragment(dialogBean, R.layout.base_container_layout_default_dialog).setOnEnter {
                // Confirming sets the shared logoutStatus flag to true and then closes this page;
                // this activity does not clear login data itself.
                LoginProvider.getInstance(this).logoutStatus.setValue(true)
                finish()
            }
            fragment.show(supportFragmentManager, "tag_logout")
        }
        mBinding.setHelpClickListener {
            // initSdk runs before every feedback launch, so the SDK receives the current pin and
            // version each time, for example after a role or account change.
            initSdk()
            StatisticsTracker.trackEvent("suggestion", "意见反馈")
            val intent = Intent(this@SettingActivity, FeedbackActivity::class.java)
            startActivity(intent)
        }

        // Title clicks are passed to checkClickEvent in the view model; the isOpenDebug observer
        // above reacts to nothing.
        setOnTitleClickListener { mViewModel.checkClickEvent() }
        mBinding.setAgreementClickListener {
            StatisticsTracker.trackEvent("cacell_service", "注销服务")
            // For example, the accountCancellation route gets marketId and accountId from the
            // login provider as two named parameters, and jumpToWebView turns them into one URL.
            jumpToWebView(
                UrlRoutes.accountCancellation,
                WebParam("marketId", LoginProvider.getInstance(this).marketId),
                WebParam("accountId", LoginProvider.getInstance(this).bindingAccountId)
            )
        }

        mBinding.setPrivacyClickListener {
            NotificationSettingActivity.start(thisActivity)
        }

        mBinding.setLogoutClickListener {
            startActivity(Intent(this@SettingActivity, AboutAppActivity::class.java))
        }
    }

    /**
     * UrlRoutes.buildUrl joins the base URL and the parameters. The result goes into a Bundle
     * under the key "url", which the router hands to the common web view page.
     */
    private fun jumpToWebView(
        url: String,
        vararg p: WebParam
    ) {
        val bundle = Bundle()
        bundle.putString("url", UrlRoutes.buildUrl(url, *p))
        JDRouter.build(this, "/common/WebViewActivity").putExtras(bundle).navigation()
    }


    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_activity
    }

    /**
     * Copies user, app key, secret, install id and version details into the static FeedbackSDK
     * setters. The key and secret are read from manifest meta-data by name, and the build number
     * is the version code as text.
     */
    private fun initSdk() {
        FeedbackSDK.setUserId(LoginProvider.getInstance(BaseApplication.instance).pin)
        FeedbackSDK.setAppKey(AppMetaUtil.getMetaValue(NetRunVariable.getContext(), "MPAAS_APP_ID"))
        FeedbackSDK.setSecret(AppMetaUtil.getMetaValue(NetRunVariable.getContext(), "MPAAS_APP_SECRET"))
        FeedbackSDK.setUuid(UUID.readInstallationId(BaseApplication.instance))
        FeedbackSDK.setClientVersion(AppInfoHelper.getVersionName(BaseApplication.instance))
        FeedbackSDK.setBuild(AppInfoHelper.getVersionCode(BaseApplication.instance).toString())
        FeedbackSDK.setPartner("android")
        FeedbackSDK.setExt("other")
    }

    override fun getCusTitle(): String {
        return getString(R.string.common_page_user_setting)
    }

    /**
     * A buyer gets the "Setting" mark and any other role gets "B_Setting". The role is read again
     * here instead of using isBuyer.
     */
    override fun initPageMark(): Triple<String, String, String> {


        return if (LoginProvider.getInstance(this).getIsBuyerRole()){
            Triple("Setting","买家-账户设置","")
        }else{
            Triple("B_Setting","卖家-账户设置","")
        }
    }
}
