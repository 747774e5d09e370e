/*
 * Shows the role selection screen after login, with two buttons that lead into the user progress
 * flow. The second button always uses switchRole(true). The first goes straight to the settings
 * route in the release environment. Otherwise it opens the flow with switchRole(false), or, while
 * the stored seller user type is still UNKNOWN, first asks the view model to fetch it. The
 * userType observer then resumes that path.
 */
package com.ralrarix.smart.login.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.network.okhttp.common.NetConstants
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.databinding.LoginSuccessLayoutBinding
import com.ralrarix.smart.login.viewmodel.LoginViewModel
import com.ralrarix.smart.login.viewmodel.LoginViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter
import kotlin.Triple
import me.jessyan.autosize.utils.ScreenUtils

class LoginSuccessActivity : BaseVMActivity<LoginSuccessLayoutBinding, LoginViewModel>(){
    override fun getLayoutResId() = R.layout.login_success_layout

    override fun needStatusBarHeight() = false

    override fun getVmId(): Int? {
        return null
    }

    override fun initVM()= ViewModelProvider(this, LoginViewModelFactoryProvider.createFactory())
        .get(LoginViewModel::class.java)

    override fun initView() {
        // The status bar height is pushed into paddingTop for the layout, since
        // needStatusBarHeight returns false.
        mViewModel.paddingTop.value = ScreenUtils.getStatusBarHeight()
        mBinding.apply {
            firstClickListener = View.OnClickListener {
                //release 环境直接跳设置页
                if (NetConstants.PRETEST_TYPE == "release") {
                    JDRouter.build(this@LoginSuccessActivity,"/buyer/SettingActivity").navigation()
                }else {
                    // An UNKNOWN type defers the decision to the userType observer instead of
                    // opening the flow here.
                    if (LoginProvider.getInstance(thisActivity).sellerUserType == AccountCategoryEnums.UNKNOWN.CODE) {
                        mViewModel.getUserTypeInfoByPin()
                    } else {
                        UserProgressLauncher(this@LoginSuccessActivity)
                            .switchRole(false)
                            .showProgress(setArgs())
                    }
                }
            }
            secondClickListener = View.OnClickListener {
                UserProgressLauncher(this@LoginSuccessActivity)
                                .switchRole(true)
                                .showProgress(setArgs())
            }
        }
    }

    /**
     * Both buttons pass needClosePage set to true.
     */
    private fun setArgs() : Bundle{
        val bundle = Bundle()
        bundle.putBoolean("needClosePage", true)
        return bundle
    }

    override fun initData() {

    }

    override fun subscribeUi() {
        // The emitted value is ignored, and the provider's role decides. If the user is not a
        // seller, nothing happens and the page stays open.
        mViewModel.userType.observe(this){
            if (LoginProvider.getInstance(thisActivity).isSellerRole){
                UserProgressLauncher(this@LoginSuccessActivity)
                    .switchRole(false)
                    .showProgress(setArgs())
            }
        }
    }
    /**
     * The page mark is C_RoleSelection with its display name and an empty third field.
     */
    override fun initPageMark(): Triple<String,String,String>?{
        return Triple("C_RoleSelection","买家-角色选择页","")
    }
}
