/*
 * Shows the buyer home screen: the current market name, an embedded content fragment keyed by the
 * stored market id, and tap targets for login, market lookup and switching to the seller side.
 * Tapping the second text asks HomeViewModel for markets, and subscribeUi either adopts a single
 * new market or opens a web page to choose one. The market id and name kept in LoginProvider are
 * the shared state: showFragment reads the id, handleMarketList writes both, and the label is
 * re-read on creation and whenever the fragment is shown again. View model errors appear as
 * toasts.
 */
package com.ralrarix.smart.buyer.home.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.container.listener.CheckLoginClickListener
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.buyer.home.BindingVariableIds
import com.ralrarix.smart.buyer.home.R
import com.ralrarix.smart.buyer.home.data.MarketBean
import com.ralrarix.smart.buyer.home.databinding.BuyerHomeFragmentBinding
import com.ralrarix.smart.buyer.home.viewmodel.HomeViewModel
import com.ralrarix.smart.buyer.home.viewmodel.HomeViewModelFactory
import com.weltetia.amon.router.JDRouter

class HomeFragment : BaseVMFragment<ViewDataBinding, HomeViewModel>() {

    override fun initVM(): HomeViewModel {
        // Scoping to this fragment keeps one HomeViewModel across configuration changes, and the
        // factory supplies how it is built.
        return ViewModelProvider(this, HomeViewModelFactory.provideFactory())[HomeViewModel::class.java]
    }

    override fun getVmId() = BindingVariableIds.vmId

    override fun getLayoutResId() = R.layout.buyer_home_fragment

    override fun initData() {

    }

    override fun initView() {
        // The base class only knows ViewDataBinding, so this cast holds only while the layout
        // inflates BuyerHomeFragmentBinding.
        val mbinding = mBinding as BuyerHomeFragmentBinding
        mbinding.loginClickListener = object : CheckLoginClickListener() {
            override fun onViewClick(view: View?) {
                changeToSeller()
            }
        }
        // If the fragment has no activity, the label receives null.
        mbinding.tvMarket.text = activity?.let { LoginProvider.getInstance(it).marketName }
        mbinding.textOneClickListener = View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("needLoginSuccessPage", false)
            bundle.putBoolean("showJumpLogin", false)
            JDRouter.build(requireContext(), "/login/LoginActivity")
                .withExtras(bundle)
                .navigation()
        }
        mbinding.textTwoClickListener = View.OnClickListener {
            // The outcome is handled by the marketList and errorMsg observers in subscribeUi.
            mViewModel.getMarketList()
        }
        showFragment()
    }

    private fun showFragment() {
       // If the router returns null, nothing is replaced and the container keeps its current
       // content.
       JDRouter.getService(Fragment::class.java, "/buyer/CmsJumpFragment")?.let {
            val bundle = Bundle()
            // The stored market id doubles as the page code, for example id 42 becomes "42".
            val pageCode = LoginProvider.getInstance(requireContext()).marketId.toString()
            bundle.putString("pageCode", pageCode)
            LogUtils.log("pageCode= $pageCode")
            it.arguments = bundle
            // replace removes whatever fl_cms holds first, so a later call after a market change
            // shows content for the new id.
            childFragmentManager.beginTransaction().replace(R.id.fl_cms, it, "cms").commitAllowingStateLoss()
        }
    }

    override fun subscribeUi() {
        mViewModel.marketList.observe(this, object : Observer<ArrayList<MarketBean>> {
            override fun onChanged(t: ArrayList<MarketBean>) = handleMarketList(t)
            private fun handleMarketList(t: ArrayList<MarketBean>?) {
                t?.run {
                    // Exactly one market is adopted directly; an empty list or several markets
                    // open the selection page instead.
                    if (size == 1) {
                        get(0).let { item ->
                            val marketInfo = LoginProvider.getInstance(requireContext())
                            // When the single market matches the stored id nothing changes, so the
                            // content fragment is not rebuilt needlessly.
                            if (marketInfo.marketId != item.agricultureMarketId) {
                                // Chaining relies on setBuyerMarketId returning the provider.
                                marketInfo.setBuyerMarketId(item.agricultureMarketId).setBuyerMarketName(item.name)
                                // requireView throws if the view no longer exists when the list
                                // arrives.
                                requireView().findViewById<PingfangTextview>(R.id.tvMarket).text = item.name
                                // Must run after the id is stored, because showFragment reads the
                                // page code from LoginProvider.
                                showFragment()
                            }
                        }
                    } else {
                        jumpToWebView("https://portal.example/select-market", WebParam("userInfoIdentity", "buyer"), WebParam("isRefresh", "1"))
                    }
                }
            }
        })

        mViewModel.errorMsg.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) = handleError(t)
            private fun handleError(t: String?) {
                showToast(requireContext(), t)
            }
        })
    }

    private fun jumpToWebView(path: String?, vararg args: WebParam) {
        val bundle = Bundle()
        // A null path becomes an empty string before the WebParam pairs are added by
        // UrlRoutes.buildUrl.
        bundle.putString("url", UrlRoutes.buildUrl(path.orEmpty(), *args))
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .withRequestCode(1010)
            .navigation()
    }

    override fun initPageMark(): Triple<String, String, String?> {
        return Triple("C_Homepage", "C_Homepage", null)
    }

    override fun onResume() {
        super.onResume()
        // True when logged out, false when logged in, null without an activity; refreshed on each
        // resume so a login made elsewhere shows on return.
        mViewModel.loginInfo.value = activity?.let { !LoginProvider.getInstance(it).isLogin }
    }

    /**
     * Showing a hidden fragment does not call onResume, so the market name, which may have changed
     * meanwhile, is re-read here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requireView().findViewById<PingfangTextview>(R.id.tvMarket).text = activity?.let { LoginProvider.getInstance(it).marketName }
        }
    }

    fun changeToSeller() {
        // Only sends the event; the switch itself is left to whichever subscriber handles it.
        EventBusUtils.sendEvent(BaseEvent(1000, 0))
    }
}
