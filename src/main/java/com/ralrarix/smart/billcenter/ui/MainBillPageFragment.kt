/*
 * Shows the bill main page as a child web view whose URL depends on the account bind detail.
 * initData queries the detail, and the page queries it again each time it becomes visible. Each
 * emission either shows the no-permission error page or replaces the child with a freshly routed
 * web fragment. Hiding this page removes the activity-level pay fragment tagged
 * "/card/BillCardAndPayFragment", the same tag PwdFragmentDialog watches.
 */
package com.ralrarix.smart.billcenter.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.billcenter.BR2
import com.ralrarix.smart.billcenter.R
import com.ralrarix.smart.billcenter.databinding.BillMainPageFragmentBinding
import com.ralrarix.smart.billcenter.viewmodel.BillPayViewModel
import com.ralrarix.smart.billcenter.viewmodel.BillViewModelFactoryProvider
import com.weltetia.amon.router.JDRouter

/**
 * 账户对账详情页主页
 */
open class MainBillPageFragment : BaseVMFragment<BillMainPageFragmentBinding, BillPayViewModel>() {
    override fun getLayoutResId() = R.layout.bill_main_page_fragment
    override fun getVmId() = BR2.viewModel
    override fun initVM() = ViewModelProvider(
            this,
            BillViewModelFactoryProvider.createBillPayViewModelFactory()
    ).get(BillPayViewModel::class.java)

    override fun initView() {
    }

    /**
     * Fires only on show and hide transactions, so showing the page refreshes its data and hiding
     * it tears down the pay flow.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        } else {
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("/card/BillCardAndPayFragment")
            if (fragment != null) {
                // apply runs on a nullable transaction. If the activity is gone, nothing is
                // removed or committed.
                activity?.supportFragmentManager?.beginTransaction().apply { this?.remove(fragment) }?.commitAllowingStateLoss()
            }
        }
    }

    override fun initData() {
        mViewModel.queryAccountBindDetail()
    }

    override fun subscribeUi() {
        mViewModel.accountBindDetail.observe(this) {
            // Only an explicit waitPage == true selects the error page. A null detail falls into
            // the else branch with a null accountType.
            if (it?.waitPage==true){
                mViewModel.errorPage.value = mViewModel.accountNoPermissionPageInfo
            } else {
                val bundle = Bundle()
                val paramsList = ArrayList<WebParam>()
                val accountType = WebParam("accountType", it?.accountType)
                val accountId = WebParam("accountId", LoginProvider.getInstance(requireContext()).bindingAccountId)
                paramsList.add(accountType)
                paramsList.add(accountId)
                // paramId is appended last and only when it is non-blank. Arguments with "" or "
                // " give just accountType and accountId.
                val paramId = arguments?.getString("paramId")
                if (!paramId.isNullOrBlank()) {
                    paramsList.add(WebParam("paramId", paramId))
                }
                bundle.putString(
                    "url",
                    UrlRoutes.buildUrl(
                        UrlRoutes.reconciliationMessageNew,
                        *paramsList.toTypedArray()
                    )
                )
                val webViewFragment = JDRouter.getService(
                        Fragment::class.java,
                        "/common/WebViewFragment"
                )
                webViewFragment.arguments = bundle
                // replace with the same container and tag swaps out any earlier web fragment, so
                // repeated emissions don't stack pages.
                childFragmentManager.beginTransaction().replace(R.id.containerLayout, webViewFragment, "tag_").commitAllowingStateLoss()
            }

        }
    }
}
