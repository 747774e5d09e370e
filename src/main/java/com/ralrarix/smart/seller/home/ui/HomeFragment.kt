/*
 * Seller home screen fragment. It builds its HomeViewModel through a factory and binds the seller
 * home layout. Click handlers open router-launched web pages or a scan screen whose result comes
 * back in onActivityResult. Two LiveData lists from the ViewModel are observed and fed into two
 * RecyclerView adapters, and the data is reloaded on every onStart. A CMS fragment, obtained from
 * the router, is embedded in the fl_cms container.
 */
package com.ralrarix.smart.seller.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.scan.ui.ScanCodeForResultActivity
import com.ralrarix.smart.seller.home.BrIds
import com.ralrarix.smart.seller.home.R
import com.ralrarix.smart.seller.home.adapter.BusinessDataAdapter
import com.ralrarix.smart.seller.home.adapter.NoticeAdapter
import com.ralrarix.smart.seller.home.databinding.SellerHomeFragmentBinding
import com.ralrarix.smart.seller.home.viewmodel.HomeViewModel
import com.ralrarix.smart.seller.home.viewmodel.HomeViewModelFactories
import com.weltetia.amon.router.JDRouter

/**
 * The binding type is the generic ViewDataBinding, so initListener must cast mBinding to
 * SellerHomeFragmentBinding to reach the generated setters and views.
 */
class HomeFragment : BaseVMFragment<ViewDataBinding, HomeViewModel>() {

    private lateinit var dataAdapter: BusinessDataAdapter
    private lateinit var noticeAdapter: NoticeAdapter
    /**
     * This request code tags the scan launch, and onActivityResult matches it to pick out the scan
     * result from any other result.
     */
    private val SCAN_REQUEST_CODE = 1000

    /**
     * 初始化ViewModel数据
     */
    override fun initVM(): HomeViewModel {
        // The provider is scoped to this fragment, so repeated calls within that scope return the
        // same HomeViewModel instance instead of building a new one.
        return ViewModelProvider(
            this,
            HomeViewModelFactories.provideHomeViewModelFactory()
        ).get(HomeViewModel::class.java)
    }

    /**
     * 初始化id
     */
    override fun getVmId(): Int? {
        return BrIds.vmId
    }

    /**
     * 获取布局 id
     */
    override fun getLayoutResId(): Int {
        return R.layout.seller_home_fragment
    }

    /**
     * 初始化view
     */
    override fun initView() {
        initListener()

        // Both adapters are lateinit and are assigned here, so this must run before the
        // subscribeUi observers call replaceItems on them.
        dataAdapter = BusinessDataAdapter(viewLifecycleOwner)
        requireView().findViewById<RecyclerView>(R.id.dataRecyclerView).run {
            adapter = dataAdapter
        }

        noticeAdapter = NoticeAdapter(viewLifecycleOwner) {
            // The detail URL already carries the item's id, and jumpToWebView passes it through
            // buildUrl again with no extra params.
            jumpToWebView(UrlRoutes.buildUrl("https://web.example/notice-details", WebParam("id", it.id)))
        }
        requireView().findViewById<RecyclerView>(R.id.noticeRecyclerView).run {
            adapter = noticeAdapter
        }
    }

    private fun initListener() {
        with(mBinding as SellerHomeFragmentBinding) {
            with(tvMarket) {
                // The market name is read once at setup, and onHiddenChanged reads it again
                // whenever the fragment is shown.
                val marketInfo = LoginProvider.getInstance(BaseApplication.getInstance())
                text = marketInfo.marketName
            }
            // Cancel does not navigate here; it only posts an event through changeToBuyer.
            setCancelClickListener {
                changeToBuyer()
            }
            setEnterClickListener {
                // These extras set up the scan screen: three strings taken from resources, plus
                // flags that show the flash switch and the manual input view.
                val bundle = Bundle().apply {
                    putString(
                        "activityTitle",
                        resources.getString(R.string.seller_home_scan_title)
                    )
                    putString(
                        "codeName",
                        resources.getString(R.string.seller_home_scan_code_name)
                    )
                    putString(
                        "scanHintString",
                        resources.getString(R.string.seller_home_scan_hint)
                    )
                    putBoolean("isShowFlashSwitchView", true)
                    putBoolean("isShowInputCodeView", true)
                }
                // Launching with a request code routes the result back to onActivityResult under
                // SCAN_REQUEST_CODE.
                JDRouter.build(activity, "/scan/ScanCodeVerificationActivity")
                    .withExtras(bundle)
                    .withRequestCode(SCAN_REQUEST_CODE)
                    .navigation()
            }
            setMarketManageClickListener {
                jumpToWebView("https://web.example/commodity-manage")
            }
            setScanCodeClickListener {
                jumpToWebView("https://web.example/promotion-list", WebParam("venderId", 1))
            }
            setWaitDeliveryClickListener {
                jumpToWebView("https://web.example/settlement-management")
            }
            setAllOrderClickListener {
                jumpToWebView("https://web.example/sales-order")
            }
            setAllNoticeClickListener {
                jumpToWebView("https://web.example/purchase")
            }
            setWaitExamineClickListener {
                // These three listeners open the same sales-order page and differ only by
                // orderType, which is 1, 2 or 3.
                jumpToWebView("https://web.example/sales-order", WebParam("orderType", 1))
            }
            setAllBusinessDataClickListener {
                jumpToWebView("https://web.example/sales-order", WebParam("orderType", 2))
            }
            setChangeRoleClickListener {
                jumpToWebView("https://web.example/sales-order", WebParam("orderType", 3))
            }
            setSettlementManageClickListener {
                jumpToWebView("https://web.example/business")
            }
            setWaitReadyClickListener {
                jumpToWebView("https://web.example/notice-lists")
            }
        }
    }

    /**
     * The vararg is spread into buildUrl, so zero or more params are appended, and the finished
     * URL goes under the "url" extra.
     */
    private fun jumpToWebView(url: String, vararg query: WebParam) {
        val bundle = Bundle().apply {
            putString("url", UrlRoutes.buildUrl(url, *query))
        }
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()
    }

    override fun subscribeUi() {
        // Each emission replaces the whole adapter list rather than merging into it.
        mViewModel.businessListData.observe(this, Observer {
            dataAdapter.replaceItems(it)
        })
        mViewModel.noticeListData.observe(this, Observer {
            noticeAdapter.replaceItems(it)
        })
    }

    /**
     * initData only embeds the CMS fragment; list loading happens in onStart.
     */
    override fun initData() {
        showFragment()
    }

    override fun onStart() {
        super.onStart()
        // Loading here instead of once at creation refreshes both lists every time the fragment is
        // started again.
        mViewModel.loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible, so the label shows the current
        // LoginProvider market name.
        if (!hidden) {
            requireView().findViewById<PingfangTextview>(R.id.tvMarket).run {
                val marketInfo = LoginProvider.getInstance(BaseApplication.getInstance())
                text = marketInfo.marketName
            }
        }
    }

    private fun showFragment() {
        // getService may return null, and in that case fragment?.run skips the embedding entirely.
        val fragment: Fragment? =
            JDRouter.getService(Fragment::class.java, "/buyer/CmsJumpFragment")
        fragment?.run {
            val bundle = Bundle().apply {
                val marketInfo = LoginProvider.getInstance(this@HomeFragment.requireContext())
                // The page code is built from the seller market id, so an id of 42 gives
                // "sellerBanner_42".
                putString("pageCode", "sellerBanner_${marketInfo.sellerMarketId}")
                putBoolean("hiddenLoadingView", true)
            }
            arguments = bundle
            // commitAllowingStateLoss lets the add go through even after the host state has been
            // saved; such a commit can be lost on restore.
            this@HomeFragment.childFragmentManager.beginTransaction()
                .add(R.id.fl_cms, this, "cms")
                .commitAllowingStateLoss()
        }
    }

    private fun changeToBuyer() {
        // The event is built with the values 1000 and 0 and sent through EventBusUtils; this
        // fragment does nothing else for the switch.
        val event = BaseEvent<Int>(1000, 0)
        EventBusUtils.sendEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and the matching request code are needed; any other result is
        // ignored, and if data is null the code passed to showToast is null.
        if (Activity.RESULT_OK == resultCode && requestCode == SCAN_REQUEST_CODE) {
            val code = data?.getStringExtra(ScanCodeForResultActivity.SCAN_RESULT_CODE)
            context?.let {
                showToast(it, code)
            }
        }
    }

    /**
     * This returns a fixed page mark string for this screen.
     */
    override fun initJdPageMark(): String {
        return "B_HomePage"
    }
}
