/*
 * Connects MessageViewModel to the chat list: initView attaches the adapter and pull-to-refresh,
 * subscribeUi turns the list, link and error LiveData into list updates, navigation and toasts,
 * and initData asks for the first list. startTask and cancelTask bracket the time between onResume
 * and onPause.
 */
package com.ralrarix.smart.buyer.message.ui

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.adapter.listener.UnreadMessageListener
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.buyer.message.BindingVariables
import com.ralrarix.smart.buyer.message.R
import com.ralrarix.smart.buyer.message.adapter.ChatHistoryAdapter
import com.ralrarix.smart.buyer.message.api.MessageApi
import com.ralrarix.smart.buyer.message.databinding.BuyerMessageFragmentBinding
import com.ralrarix.smart.buyer.message.repository.MessageRepository
import com.ralrarix.smart.buyer.message.viewmodel.MessageViewModel
import com.ralrarix.smart.buyer.message.viewmodel.MessageViewModelFactory
import com.weltetia.amon.router.JDRouter

/**
 * The buyer's messages (route /buyer/BuyerMessageFragment): the chats with shops and their unread
 * counts, refreshed on pull and every 10 s while on show; a tap opens the chat's web page, which
 * reads it, and the list is fetched again. The unread total goes to the main screen's message tab.
 */
class BuyerMessageFragment : BaseVMFragment<ViewDataBinding, MessageViewModel>() {

    /**
     * Built on first use in initView; the item click asks for the chat link only when the row has
     * a vendorId, so a row without one does nothing on tap.
     */
    private val chatAdapter by lazy {
        ChatHistoryAdapter(this, ObservableArrayList(), { mViewModel.refreshUnReadMessageCount() }) { _, item, _ ->
            item.vendorId?.let { mViewModel.queryChatHttpLink(it) }
        }
    }

    /**
     * A factory is needed because the view model takes a repository; the MessageApi passed in is
     * only used if the shared repository does not exist yet.
     */
    override fun initVM(): MessageViewModel = ViewModelProvider(
        this,
        MessageViewModelFactory(MessageRepository.getInstance(HttpClient.instance.createColorService(MessageApi::class.java)))
    )[MessageViewModel::class.java]

    override fun getVmId(): Int = BindingVariables.m_vm

    override fun getLayoutResId(): Int = R.layout.buyer_message_fragment

    override fun initView() {
        // mBinding is typed ViewDataBinding by the base class, so this cast reaches the layout's
        // views; it fails if getLayoutResId returns another layout.
        val binding = mBinding as BuyerMessageFragmentBinding
        binding.setMData(DataProvider)
        binding.noticeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.noticeRecyclerView.adapter = chatAdapter
        binding.mRefreshLayout.setOnRefreshListener { mViewModel.refreshUnReadMessageCount() }
    }

    override fun subscribeUi() {
        mViewModel.noticeListData.observe(viewLifecycleOwner) {
            // A null unreadCount counts as 0, so chats with 2, null and 3 unread report 5; the
            // count is sent only when the activity implements UnreadMessageListener.
            chatAdapter.replaceData(it)
            (activity as? UnreadMessageListener)?.unreadMessageCount(it.sumOf { item -> item.unreadCount ?: 0 })
            (mBinding as BuyerMessageFragmentBinding).mRefreshLayout.finishRefresh()
        }
        // Failure also ends the refresh, so the pull indicator does not stay up after an error.
        mViewModel.chartListError.observe(viewLifecycleOwner) {
            (mBinding as BuyerMessageFragmentBinding).mRefreshLayout.finishRefresh()
            showToast(requireContext(), it)
        }
        mViewModel.chartLink.observe(viewLifecycleOwner) { url ->
            JDRouter.build(requireContext(), "/common/WebViewActivity")
                .putExtras(Bundle().apply { putString("url", url) })
                .navigation()
            // Runs as soon as navigation starts, not when the web page is closed.
            mViewModel.refreshUnReadMessageCount()
        }
        mViewModel.chartLinkError.observe(viewLifecycleOwner) {
            showToast(requireContext(), it)
        }
    }

    override fun initData() {
        mViewModel.refreshUnReadMessageCount()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.startTask()
    }

    override fun onPause() {
        mViewModel.cancelTask()
        super.onPause()
    }
}
