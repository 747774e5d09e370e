/*
 * Hosts the login navigation host fragment and handles the setup around it. That setup is an
 * optional logout when the activity is started with the logout extra, a one-time prompt to enable
 * notifications, and the start of device fingerprinting. Activity results are forwarded by hand to
 * the nav host's visible child fragments. Backing out marks the shared login status as CANCEL, and
 * the view model's onDestroy runs when the activity is destroyed.
 */
package com.ralrarix.smart.login.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.LogoutHandler
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.SharedPrefs
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.login.LoginConstants
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.databinding.LoginLayoutBinding
import com.ralrarix.smart.login.sdk.DeviceFingerprint
import com.ralrarix.smart.login.viewmodel.LoginViewModel
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter

/**
 * 登录页面
 */
class LoginActivity : BaseVMActivity<LoginLayoutBinding, LoginViewModel>() {
    override fun getLayoutResId() = R.layout.login_layout

    /**
     * The lookup is lazy and may yield null, which is why every use goes through safe calls.
     */
    private val naviFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
    }

    override fun initVM() = ViewModelProvider(this, LoginViewModelFactoryProvider.createFactory())
        .get(LoginViewModel::class.java)

    override fun getVmId() = LoginConstants.VM_ID

    override fun initView() {
        // The extra defaults to false, so normal launches skip logout. The logout service is
        // looked up through the router by its path.
        val logout = intent.getBooleanExtra("logout", false)
        if (logout){
            JDRouter.getService(LogoutHandler::class.java, "/login/LogoutFragment").logout(this)
        }
    }

    override fun needStatusBarHeight(): Boolean {
        return false
    }

    override fun subscribeUi() {

    }

    /**
     * Only children that are not hidden receive the result. Hidden fragments in the same child
     * manager are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.log("fragment=${naviFragment?.childFragmentManager?.fragments}")
        naviFragment?.childFragmentManager?.apply {
            fragments?.forEach {
                if (!it.isHidden) {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun initData() {
        // The notification check runs before fingerprinting starts.
        showNotificationSetting()
        DeviceFingerprint.start(this)
    }

    private fun showNotificationSetting() {
        // A stored value of -1, the default, means the prompt has never been shown.
        val sp = SharedPrefs.getInstance(BaseApplication.instance, "notificationEnabled")
        val isFirstSetting = sp.getInt2("notificationSetting", -1)
        val enable = AppInfoHelper.isNotificationEnabled(this)
        // Returning early leaves the flag untouched, so a user who turns notifications off later
        // still gets the prompt once.
        if (enable) {
            return
        } else {
            // The flag is written as 1 before the dialog appears, so the prompt shows only once
            // however it is dismissed. For example, the first launch with notifications off reads
            // -1, writes 1 and shows the dialog, and the next launch reads 1 and skips it.
            if(isFirstSetting < 0) {
                sp.putInt("notificationSetting", 1)
                val isDialogMessage = false
                val dialogBean = DialogBean(
                    title = getString(R.string.login_app_notification_title),
                    contentText = getString(R.string.login_app_notification_content),
                    enterText = getString(R.string.login_app_notification_btn_sure),
                    enterTextColor = resources.getColor(R.color.c_222222),
                    cancelText = getString(R.string.login_app_notification_btn_cancel),
                    cancelTextColor = resources.getColor(R.color.c_222222),
                    cancelBtnBackground = resources.getDrawable(R.drawable.base_widget_bg_black_btn),
                    enterBtnBackground = resources.getDrawable(R.drawable.base_widget_bg_black_btn),
                )
                DialogShowFragment(
                    dialogBean,
                    R.layout.base_container_layout_default_dialog,
                ).setOnEnter {
                    // Only the confirm button has a handler, and it opens the app's system
                    // settings. Cancel just closes the dialog.
                    AppInfoHelper.openAppSettings(this)
                }.show(supportFragmentManager, "notification")
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // CANCEL is published after the super call, for every back press that reaches this
        // activity.
        LoginProvider.getInstance(this).loginStatus.value = LoginProvider.LoginStatus.CANCEL
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's cleanup runs after the base class's own teardown.
        mViewModel.onDestroy()
    }
}
