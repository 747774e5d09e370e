/*
 * Buyer "mine" screen that puts click handlers into a data-bound layout, reacts to the view
 * model's account state with dialogs, toasts or navigation, and reloads data whenever it becomes
 * visible. initView stores the listeners in the binding, and subscribeUi observes the view model's
 * LiveData. onStart and onHiddenChanged share pageHidden to decide when to call loadData. The
 * recharge button starts a verification in the view model, and the result observer then either
 * reloads the data or opens the recharge page.
 */
package com.ralrarix.smart.buyer.mine.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener
import com.ralrarix.smart.adapter.listener.UnreadMessageListener
import com.ralrarix.smart.adapter.view.adapter.dialog.PermissionDialogHelper
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.buyer.mine.BindingVariableIds
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineFragmentBinding
import com.ralrarix.smart.buyer.mine.viewmodel.MineViewModel
import com.ralrarix.smart.buyer.mine.viewmodel.ViewModelFactoryProvider
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter

class MineFragment : BaseVMFragment<BuyerMineFragmentBinding, MineViewModel>(), UnreadMessageListener {

    /**
     * Holds the last value passed to onHiddenChanged, so onStart can skip reloading while the
     * fragment is hidden.
     */
    var pageHidden = false

    override fun getLayoutResId(): Int {
        return R.layout.buyer_mine_fragment
    }

    override fun getVmId(): Int? {
        return BindingVariableIds.viewModel
    }

    /**
     * The provider is scoped to this fragment, so later calls return the same MineViewModel
     * instance for this fragment rather than building a new one.
     */
    override fun initVM(): MineViewModel {
        return ViewModelProvider(this, ViewModelFactoryProvider.createMineViewModelFactory()).get(
            MineViewModel::class.java
        )
    }

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        // The handleClick bodies of EmptyClickListener and EmptyRowClickListener are empty, so
        // these two bindings add no action of their own.
        mBinding.avatarClick = EmptyClickListener()
        mBinding.backgroundClick = object : LoginRequiredClickListener() {
            override fun handleClick(view: View) {
                StatisticsTracker.trackEvent("system_setup", "系统设置")
                JDRouter.build(activity, "/buyer/SettingActivity").navigation()
            }
        }
        mBinding.textClick = EmptyRowClickListener()
        mBinding.dataProvider = SharedLiveData
        // Copied once during setup, so later changes to NetworkProvider.abcPayBtn do not reach the
        // view model from here.
        mViewModel.abcPayBtnShow.value = NetworkProvider.abcPayBtn
        mBinding.rootClick = View.OnClickListener {
            StatisticsTracker.trackEvent("Mine_capital_more", "资金流水-查看详情")
            // Continues only when accountState is exactly 1 and accountType is not blank. A null
            // accountDetailInfo makes accountState null, which is not equal to 1, so the failure
            // toast is shown.
            if (mViewModel.accountDetailInfo.value?.accountState != 1 || mViewModel.accountDetailInfo.value?.accountType.isNullOrBlank()) {
                showToast(requireContext(), getString(R.string.buyer_mine_account_fail))
            } else {
                val accountType = if (mViewModel.accountDetailInfo.value?.accountType.isNullOrBlank()) "error"
                else mViewModel.accountDetailInfo.value?.accountType.toString()
                // showTitle is false, so this opens WebViewActivity with accountId and accountType
                // added to the wallet record URL.
                jumpToWebView(
                    UrlRoutes.buyerWalletRecord,
                    false,
                    WebParam("accountId", LoginProvider.getInstance(requireContext()).bindingAccountId),
                    WebParam("accountType", accountType)
                )
            }
        }
        mBinding.linkClick = View.OnClickListener {
            JDRouter.build(requireContext(), "/mine/ChangePasswordActivity").navigation()
        }
        mBinding.topClick = View.OnClickListener {
            jumpToWebView(
                UrlRoutes.accountCancellation,
                false,
                WebParam("accountId", LoginProvider.getInstance(requireContext()).bindingAccountId)
            )
        }
        mBinding.cardClick = View.OnClickListener {
            StatisticsTracker.trackEvent("pla_agreement", "平台协议")
            jumpToWebView(
                UrlRoutes.agreementList,
                false
            )
        }
        mBinding.bottomClick = View.OnClickListener {
            StatisticsTracker.trackEvent("cus_service", "平台客服")
            val dialogBean = DialogBean(
                getString(R.string.buyer_mine_contact_service),
                getString(R.string.buyer_mine_customer_phone_title) + getString(R.string.buyer_mine_call_customer_service),
                resources.getColor(R.color.common_c3268FF)
            )
            // The confirm button of the call dialog runs startDialing. The dialog is attached to
            // childFragmentManager under the tag "call_tel".
            DialogShowFragment(dialogBean, R.layout.base_container_layout_call_dialog)
                .setOnEnter {
                    startDialing()
                }.show(childFragmentManager, "call_tel")
        }
        mBinding.cardActionClick = View.OnClickListener {
            // No result is read here; the outcome comes back through the
            // accountRechargeVerifyResult observer in subscribeUi.
            mViewModel.accountRechargeVerify()
        }
    }

    override fun subscribeUi() {
        mViewModel.accountDetailInfo.observe(this) {
            // Comparing with true also covers a null value or a null accountError, and in both
            // cases no dialog is shown. accountStateDesc is filled into the format string.
            if (it?.accountError == true) {
                PermissionDialogHelper.showPermissionDialog(
                    "",
                    String.format(getString(R.string.buyer_mine_account_error), it.accountStateDesc),
                    ""
                )
            }
        }
        mViewModel.isAccountBind.observe(this) {
            // The dialog appears only for false and carries the route to the account binding
            // screen.
            if (!it) {
                PermissionDialogHelper.showPermissionDialog(
                    "",
                    getString(R.string.buyer_mine_account_error2),
                    "/accountbinding/AccountBindingActivity"
                )
            }
        }
        mViewModel.errorMsg.observe(this) {
            ToastUtils.showToast(requireContext(), it)
        }
        mViewModel.accountRechargeVerifyResult.observe(this) {
            if (!it.accountId.isNullOrBlank()) {
                // An accountId that is not numeric, such as "12a", is stored as 0L instead of
                // throwing.
                LoginProvider.getInstance(requireContext()).bindingAccountId = it.accountId.toLongOrNull() ?: 0L
            }
            if (!it.msg.isNullOrBlank()) {
                ToastUtils.showToast(requireContext(), it.msg)
            }
            // refresh is checked first, so when refresh and toRecharge are both true only loadData
            // runs.
            if (it.refresh == true) {
                mViewModel.loadData()
            } else if (it.toRecharge == true) {
                JDRouter.build(requireContext(), "/business/CardRechargeActivity").navigation()
            }
        }
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // A fragment that is started while hidden does not load. onHiddenChanged(false) loads it
        // later when it is shown.
        if (!pageHidden) {
            mViewModel.loadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        pageHidden = hidden
        if (!hidden) {
            mViewModel.loadData()
        }
    }

    private fun jumpToWebView(url: String, showTitle: Boolean, vararg params: WebParam) {
        val bundle = Bundle()
        // The params are merged into the URL before it is stored under the "url" key. The route is
        // then chosen by showTitle: true opens the titled web page, false opens WebViewActivity.
        bundle.putString("url", UrlRoutes.buildUrl(url, *params))
        val targetUrl = if (showTitle) {
            "/common/JDWebBaseShowTitleActivity"
        } else {
            "/common/WebViewActivity"
        }
        JDRouter.build(requireContext(), targetUrl).putExtras(bundle).navigation()
    }

    class EmptyClickListener : LoginRequiredClickListener() {
        override fun handleClick(view: View) {
        }
    }

    class EmptyRowClickListener : LoginRequiredClickListener() {
        override fun handleClick(view: View) {
        }
    }

    // Opens the dialer with the customer service number; shows a toast if no dialer is available.
    private fun startDialing() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.buyer_mine_call_customer_service))
            )
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(requireContext(), getString(R.string.common_webview_dial_error))
        }
    }

    override fun initPageMark(): Triple<String, String, String> {
        // The page mark depends on the login state at the moment this method is called.
        return if (LoginProvider.getInstance(requireContext()).isLogin) {
            Triple("C_Mine", "买家-我的", "")
        } else {
            Triple("C_Mine_NotLogin", "买家-我的未登录", "")
        }
    }

    override fun unreadMessageCount(messageCount: Int) {
    }
}
