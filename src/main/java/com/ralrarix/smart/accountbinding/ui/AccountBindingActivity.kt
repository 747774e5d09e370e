/*
 * Hosts the account binding flow inside a navigation host fragment, backed by an
 * AccountBindingViewModel built from a factory. When data is initialised, any saved bind info is
 * copied into the view model's fields. If that info passes checkAccountBindingInfo and auto-check
 * is enabled, bindAccountCheck starts at once. Activity results are forwarded to the visible
 * fragments inside the nav host. A logout signal clears the saved bind info and routes to login,
 * and Back is handled only on the commit screen.
 */
package com.ralrarix.smart.accountbinding.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.ralrarix.smart.accountbinding.AccountBindingConstants
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.data.AccountBindInfoProvider
import com.ralrarix.smart.accountbinding.databinding.AccountBindingActivityBinding
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel
import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModelFactoryProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.weltetia.amon.router.JDRouter

class AccountBindingActivity : BaseVMActivity<AccountBindingActivityBinding, AccountBindingViewModel>() {
    /**
     * Looked up once on first access and then cached; findFragmentById may return null, hence the
     * safe calls at the use site.
     */
    private val naviFragmentLazy by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_account_binding)
    }

    private fun getNaviFragment() = naviFragmentLazy

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hidden fragments are skipped so only the shown page handles the result; if several
        // children are visible, each one receives it.
        getNaviFragment()?.childFragmentManager?.fragments?.forEach { nest ->
            if (!nest.isHidden) {
                nest.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.account_binding_activity
    }

    override fun initView() {}

    override fun initVM(): AccountBindingViewModel = ViewModelProvider(
        this,
        AccountBindingViewModelFactoryProvider.createViewModelFactory()
    )[AccountBindingViewModel::class.java]

    override fun getVmId() = AccountBindingConstants.viewModelId

    override fun initData() {
        val bindInfo = AccountBindInfoProvider.getInstance(this).getAccountBindInfo()
        val autoCheckBindInfo = AccountBindInfoProvider.getInstance(this).isAutoCheckBindInfo()
        // With no saved bind info, nothing is pre-filled and no check runs.
        bindInfo?.let {
            mViewModel.userIDType.value = it.cardType
            mViewModel.userID.value = it.accId
            mViewModel.mainCard.value = it.accountMainCardNo
            mViewModel.mainCardPassword.value = it.accountMainCardPwd
            mViewModel.warmTipsChecked.value = true

            // Both conditions must hold; otherwise the fields are only pre-filled and the user
            // starts the check manually.
            if (mViewModel.checkAccountBindingInfo() && autoCheckBindInfo) {
                mViewModel.bindAccountCheck(this)
            }
        }
    }

    override fun subscribeUi() {
        LoginProvider.getInstance(this).logoutStatus.observe(this) {
            if (it) {
                // The flag is reset before acting because LiveData redelivers its last value to
                // new observers, which would repeat the logout handling.
                LoginProvider.getInstance(this).logoutStatus.value = false
                AccountBindInfoProvider.getInstance(this).clearAccountBindInfo()
                val bundle = Bundle().apply {
                    putBoolean("logout", true)
                }
                JDRouter.build(this, "/login/LoginActivity").putExtras(bundle).navigation()
                // Closes the binding flow so it is not left under the login screen.
                finish()
            }
        }
    }

    /**
     * super.onBackPressed is never called: on the commit screen Back clears the bind check and
     * returns to the info screen, and on any other destination the press does nothing.
     */
    override fun onBackPressed() {
        findNavController(R.id.nav_host_account_binding).let { controller ->
            controller.currentDestination?.let { current ->
                if (current.id == R.id.nav_account_binding_commit_fragment) {
                    mViewModel.clearBindInfoCheck()
                    controller.navigate(R.id.action_account_binding_commit_to_info)
                }
            }
        }
    }
}
