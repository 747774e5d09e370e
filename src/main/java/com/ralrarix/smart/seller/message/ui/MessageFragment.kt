package com.ralrarix.smart.seller.message.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.seller.message.BR2
import com.ralrarix.smart.seller.message.R
import com.ralrarix.smart.seller.message.databinding.SellerMessageFragmentBinding
import com.ralrarix.smart.seller.message.viewmodel.MessageViewModel
import com.ralrarix.smart.seller.message.viewmodel.MessageViewModelProviders
import com.weltetia.amon.router.JDRouter

class MessageFragment : BaseVMFragment<ViewDataBinding, MessageViewModel>() {

    /**
     * Scoped to this fragment, the provider reuses an existing MessageViewModel, so the factory
     * runs only when none exists yet.
     */
    override fun initVM(): MessageViewModel {
        return ViewModelProvider(
            this,
            MessageViewModelProviders.provideMessageViewModelFactory()
        ).get(MessageViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BR2.viewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.seller_message_fragment
    }

    override fun initView() {
        // The base class inflates seller_message_fragment, whose generated binding class is
        // SellerMessageFragmentBinding.
        val messageBinding = mBinding as SellerMessageFragmentBinding
        messageBinding.setProvider(DataProvider)

        messageBinding.setChatClickListener {
             // Chat and enter open the same page and differ only in the key value, 40 or 50.
             jumpToWebView("https://seller-portal.example/message-center",WebParam("key", "40") )
        }

        messageBinding.setEnterClickListener {
            jumpToWebView("https://seller-portal.example/message-center",WebParam("key", "50") )
        }

        messageBinding.setCancelClickListener {
            jumpToWebView("https://seller-portal.example/platform-announce",WebParam("key", "60") )
        }
        messageBinding.setPlatformManageClickListener {
            JDRouter.build(requireContext(), "/seller/JSLChatListActivity").navigation()
        }


    }

    /**
     * UrlBuilder joins the queries onto url, and the result is passed under the "url" extra to the
     * shared web view route.
     */
    private fun jumpToWebView(url: String, vararg queries: WebParam) {
        val extras: Bundle = Bundle()
        extras.apply {
            putString("url", UrlRoutes.buildUrl(url, *queries))
        }
        val routerBuilder = JDRouter.build(
            requireContext(), "/common/WebViewActivity"
        ).putExtras(extras)
        routerBuilder.navigation()
    }

    override fun subscribeUi() {
        // A single shared observer instance serves every fragment, so it must not hold
        // per-fragment state.
        mViewModel.errorMsg.observe(this@MessageFragment, ErrorMessageObserver.instance)
    }

    override fun initData() {

    }

    /** The counts are fetched again whenever the tab comes to show. */
    override fun onStart() {
        super.onStart()
        mViewModel.refreshUnReadMessageCount()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mViewModel.refreshUnReadMessageCount()
        }
    }

    override fun initJdPageMark(): String {
        return "B_News_Center"
    }
}
