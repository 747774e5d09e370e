/*
 * Routes a user after login to account binding, the main screen, market selection or a shop-setup
 * web page, based on a chain of server answers. initData starts the chain, and each observer in
 * subscribeUi reacts to one view-model result. An observer either stores values in LoginProvider
 * and navigates, or asks the view model for the next request: market list, shop info, apply info
 * or open-shop process. Most navigations finish the host activity, so going back does not return
 * here. Errors show a dialog instead of navigating.
 */
package com.ralrarix.smart.user_progress.ui

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.user_progress.R
import com.ralrarix.smart.user_progress.data.ShopInfoBean
import com.ralrarix.smart.user_progress.viewmodel.UserProgressFactoryProvider
import com.ralrarix.smart.user_progress.viewmodel.UserProgressViewModel
import com.weltetia.amon.router.JDRouter

class UserProgressFragment : BaseVMFragment<ViewDataBinding, UserProgressViewModel>() {
    override fun getLayoutResId(): Int = R.layout.user_progress_fragment

    /**
     * Scoping the view model to this fragment means it lives as long as the fragment does.
     */
    override fun initVM(): UserProgressViewModel =
        ViewModelProvider(this, UserProgressFactoryProvider.createFactory())
            .get(UserProgressViewModel::class.java)

    override fun initView() {
    }

    override fun initData() {
        // A logged-out user goes to the login page. Otherwise the binding check result arrives
        // through the accountBindingCheck observer.
        if (LoginProvider.getInstance(requireContext()).isLogin) {
            mViewModel.accountBindingCheck(LoginProvider.getInstance(requireContext()).marketId)
        } else {
            //跳转登录页面
            jumpToLogin()
        }
    }


    /**
     * Finishes the host activity so going back does not return to this routing screen.
     */
    private fun jumpToBinding() {
        JDRouter.build(context, "/accountbinding/AccountBindingActivity").navigation()
        activity?.finish()
    }

    private fun jumpToLogin() {
        JDRouter.build(context, "/login/LoginActivity").navigation()
        activity?.finish()
    }

    /**
     * Each of the three arguments is copied only when present. With null arguments, MainActivity
     * gets an empty bundle.
     */
    private fun jumpToMain() {
        val tabPosition = arguments?.getString("tab_position")
        val url = arguments?.getString("url")
        val routerInfo = arguments?.getSerializable("router_info")
        val mBundle = Bundle().apply {
            tabPosition?.let { putString("tab_position", it) }
            url?.let { putString("url", it) }
            routerInfo?.let { putSerializable("router_info", it) }
        }
        JDRouter.build(context, "/main/MainActivity")
            .putExtras(mBundle)
            .navigation()
        val mainService = JDRouter.getService(
            Activity::class.java,
            "/main/MainActivity"
        )
        // When this fragment is hosted in the activity class registered as the main page,
        // finishing would close the main screen. So only this fragment is removed.
        // commitAllowingStateLoss avoids an exception if the state was already saved.
        if (mainService != null && mainService.javaClass.name == activity?.javaClass?.name) {
            activity?.let {
                it.supportFragmentManager.beginTransaction().remove(this)
                    .commitAllowingStateLoss()
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Builds the URL from the route and its parameters, then opens the web view with request code
     * 10001.
     */
    private fun jumpToWebView(
        url: String,
        vararg webParam: WebParam
    ) {
        val webBundle = Bundle().apply {
            putString("url", UrlRoutes.buildUrl(url, *webParam))
        }
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(webBundle)
            .withRequestCode(10001)
            .navigation()
        // A missing key defaults to true, so the activity closes. But if arguments is null, the
        // comparison is false and the activity stays open.
        if (arguments?.getBoolean("needClosePage", true) == true) {
            activity?.finish()
        }
    }

    override fun subscribeUi() {
        mViewModel.accountBindingCheck.observe(this) {
            // A true bindAccountFlag sends the user to binding. Otherwise the returned accountId
            // is stored before opening the main screen.
            if (it.bindAccountFlag) {
                jumpToBinding()
            } else {
                LoginProvider.getInstance(requireContext()).setBindingAccountId(it.accountId)
                jumpToMain()
            }
        }
        // The userType value itself is ignored. Any update just triggers the shop-status request.
        mViewModel.userType.observe(this) {
            mViewModel.getShopInfoStatus()
        }

        mViewModel.marketList.observe(this) {
            if (it != null) {
                // Exactly one market is picked automatically. An empty list or several markets
                // both open the selection page, with the current role as "buyer" or "seller".
                if (it.size == 1) {
                    val market = it[0]
                    val loginProvider = LoginProvider.getInstance(requireContext())
                    // A buyer with one market goes straight to the main screen. A seller stores
                    // the market and then waits for shop info, which arrives through shopInfoData.
                    if (loginProvider.getIsBuyerRole()) {
                        loginProvider.setBuyerMarketId(market.agricultureMarketId)
                            .setBuyerMarketName(market.name).setIsBuyerRole(true)
                        jumpToMain()
                    } else {
                        loginProvider.setSellerMarketId(market.agricultureMarketId)
                            .setSellerMarketName(market.name)
                        mViewModel.getShopInfoByUserInfo()
                    }
                } else {
                    val roleType = if (LoginProvider.getInstance(requireContext())
                            .getIsBuyerRole()
                    ) "buyer" else "seller"
                    jumpToWebView(
                        UrlRoutes.selectMarket,
                        WebParam("userInfoIdentity", roleType)
                    )
                }
            }
        }

        mViewModel.shopInfoStatusData.observe(this) {
            it?.let {
                // A marketId of zero or less means no market is set yet, so the market list is
                // loaded and handled by the marketList observer.
                if ((it.marketId) <= 0) {
                    mViewModel.loadMarketList()
                } else {
                    shopInfo(it)
                }
            }
        }
        mViewModel.shopInfoData.observe(this) {
            it?.let {
                shopInfo(it)
            }
        }
        mViewModel.applyInfoData.observe(this) {
            it?.let {
                // A positive applyId shows the review page, with the seller market name (empty when
                // none is stored).
                if (it.applyId > 0) {
                    jumpToWebView(
                        UrlRoutes.qualificationsExamine,
                        WebParam(
                            "marketName",
                            LoginProvider.getInstance(requireContext()).sellerMarketName ?: ""
                        )
                    )
                } else if (it.shopPageStatus == 1) {
                    // With no positive applyId, shopPageStatus 1 goes to fillMainType, and any
                    // other value goes to subjectType.
                    jumpToWebView(UrlRoutes.fillMainType)
                } else {
                    jumpToWebView(UrlRoutes.subjectType)
                }
            }
        }
        mViewModel.shopProcessData.observe(this) {
            it?.let {
                // Any non-null result opens the open-shop page. Its wallet and deposit statuses
                // are not read here.
                jumpToWebView(UrlRoutes.openShop)
            }
        }
        mViewModel.errorMsg.observe(this) {
            DialogShowFragment(
                DialogBean(
                    getString(R.string.common_tips_title),
                    it,
                )
            ).setOnEnter {
                // Confirming the dialog finishes the host only when it is the activity class
                // registered as the splash page.
                if (JDRouter.getService(
                        Activity::class.java,
                        "/login/SplashActivity"
                    ).javaClass.name == activity?.javaClass?.name
                ) {
                    activity?.finish()
                }
            }.show(childFragmentManager, "progress")
            // This runs as soon as the dialog is shown, not when the user confirms it.
            LoginProvider.getInstance(requireContext()).setPrepareToChange(0)
        }
    }


    /**
     * The seller market is stored only if marketId is positive. With a positive shopId, status 0
     * or 1 makes the user a seller and opens the main screen. For example, shopId 5 with status 2
     * asks for the open-shop process. A shopId of zero or less asks for apply info.
     */
    private fun shopInfo(it: ShopInfoBean) {
        val loginProvider = LoginProvider.getInstance(requireContext())
        if (it.marketId > 0) {
            loginProvider.setSellerMarketId(it.marketId).setSellerMarketName(it.marketName)
        }
        if (it.shopId > 0) {
            loginProvider.setShopId(it.shopId).setShopStatus(it.shopStatus)
            if (it.shopStatus == 1 || it.shopStatus == 0) {
                loginProvider.setIsBuyerRole(false)
                jumpToMain()
            } else {
                mViewModel.getOpenShopProcess()
            }
        } else {
            mViewModel.getApplyInfoByPin()
        }
    }

    override fun getVmId(): Int? = null
}
