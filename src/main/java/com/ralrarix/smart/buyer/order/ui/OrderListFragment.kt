/*
 * Shows one tab's paged order list, driving a pull-to-refresh layout and a RecyclerView from pages
 * that the view model publishes. setData must run before orderState is first read, so that the
 * state key and param info exist when initData passes them to the view model. Pull-to-refresh,
 * load-more, becoming visible and a matching activity result all ask the view model for data. The
 * page observer then replaces or appends items, picks the empty-page content, scrolls, and closes
 * the refresh and load-more indicators.
 */
package com.ralrarix.smart.buyer.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.buyer.order.BR
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.adapter.BuyerOrderAdapter
import com.ralrarix.smart.buyer.order.data.OrderListTabBean
import com.ralrarix.smart.buyer.order.data.OrderParamInfo
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderFragmentOrderListBinding
import com.ralrarix.smart.buyer.order.viewmodel.OrderListFragmentViewModel
import com.ralrarix.smart.buyer.order.viewmodel.OrderViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderListFragment : BaseVMFragment<BuyerOrderFragmentOrderListBinding, OrderListFragmentViewModel>()  {
    /**
     * Set only through setData and kept outside arguments, so it stays null if the fragment is
     * recreated by the system.
     */
    private var orderParamInfo: OrderParamInfo? = null
    /**
     * Becomes true in initData; until then, visibility changes do not trigger autoRefresh.
     */
    var isCanLoad = false

    override fun getLayoutResId(): Int {
        return R.layout.buyer_order_fragment_order_list
    }

    /**
     * Read once and cached by lazy, so arguments replaced after the first access are ignored; it
     * is -1 when no arguments exist.
     */
    private val orderState: Int by lazy { arguments?.getInt("order_state_key") ?: -1 }

        // 使用 by lazy 来确保 orderListAdapter 在需要时才被初始化
    // 它会传递 this 和 emptyPageInfoData 给 BuyerOrderAdapter，并且定义了点击事件的逻辑
    private val orderListAdapter: BuyerOrderAdapter by lazy {
        // The adapter shares the view model's emptyPageInfoData. A click logs a page-view event
        // and opens the detail screen for the clicked item's orderId with the current
        // characterType.
        BuyerOrderAdapter(this, mViewModel.emptyPageInfoData) {
            StatisticsTracker.trackPageView("OrderList_ToDetail", "订单列表-跳转详情")
            OrderDetailActivity.OrderDetailLauncher.start(requireContext(), orderParamInfo?.characterType, it.orderId)
        }
    }

    override fun getVmId(): Int? {
        return BR.vm // 数据绑定ID
    }

    override fun initVM(): OrderListFragmentViewModel {
        return ViewModelProvider(
            this,
            OrderViewModelFactories.createOrderListFragmentViewModelFactory()
        )[OrderListFragmentViewModel::class.java]
    }

    override fun initData() {
        isCanLoad = true
        mViewModel.initParam(orderState, orderParamInfo) // 初始化数据
        mViewModel.loadData()  // 加载数据
    }

        // 函数用于设置数据
    // 接收一个订单状态 orderState 和一个 OrderParamInfo 对象 orderParamInfo 作为参数
    // 将订单状态存储到 Bundle 对象中并设置为 Fragment 的参数 arguments，orderParamInfo 保存到字段中
    fun setData(orderState: Int?, orderParamInfo: OrderParamInfo?) {
        val bundle = Bundle()
        // A null state falls back to 1, unlike the -1 used when no arguments were set at all.
        bundle.putInt("order_state_key", orderState ?: 1)
        this.arguments = bundle
        this.orderParamInfo = orderParamInfo
    }

    override fun initView() {
        // The settled tab has pull-to-refresh turned off.
        if (orderState == OrderListTabBean.STATE_SETTLED) mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Turns load-more back on, since an empty first page switches it off.
                mBinding.refreshLayout.setEnableLoadMore(true)
                mViewModel.refreshDataScrollFirst() // 刷新数据
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadData()
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("fragment-->", "setUserVisibleHint:$isVisibleToUser")
        if (isVisibleToUser && isCanLoad) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    override fun subscribeUi() {
        // 数据分页显示的刷新
        mViewModel.newAfterSaleListPage.observe(this, Observer { observableContentPageInfo ->
            // 空页面切换数据
            if (observableContentPageInfo.page == 1 && observableContentPageInfo.isError) {
                // Only a failed first page shows the error page, or the bill-center page on the
                // settled tab; any other result resets to the plain empty page.
                mViewModel.emptyPageInfoData.value = if (orderState == OrderListTabBean.STATE_SETTLED) mViewModel.toBillCenterPageInfo else mViewModel.errorPageInfo
            } else {
                mViewModel.emptyPageInfoData.value = mViewModel.emptyPageInfo
            }
            // 数据加载
            if (observableContentPageInfo.page == 1) {
                // Page 1 replaces the whole list and refreshes selectability; later pages only
                // append non-empty content.
                orderListAdapter.replaceItems(observableContentPageInfo.observableContent)
                orderListAdapter.setSelectable(mViewModel.accountIsBuyer())
            } else if (!observableContentPageInfo.observableContent.isNullOrEmpty())
                orderListAdapter.items.addAll(observableContentPageInfo.observableContent!!)

            // 列表状态刷新
            if (mBinding.rvView.adapter == null) {
                // The adapter and layout manager are attached on the first emission only.
                mBinding.rvView.layoutManager = LinearLayoutManager(requireContext())
                mBinding.rvView.adapter = orderListAdapter
            }
            // 列表滚动位置
            if (!orderListAdapter.items.isNullOrEmpty()) {
                // scrollType 1 jumps to the top and 2 to the last item; any other value keeps the
                // position.
                if (observableContentPageInfo.scrollType == 1) mBinding.rvView.scrollToPosition(0)
                else if (observableContentPageInfo.scrollType == 2) mBinding.rvView.scrollToPosition(orderListAdapter.items.lastIndex)
            }

            // Null content counts as failure in the finish calls. For example, an empty non-null
            // page 1 disables load-more and finishes both indicators as successful, while an empty
            // later page with no error marks that no more data exists.
            if (observableContentPageInfo.observableContent.isNullOrEmpty()) {
                if (observableContentPageInfo.page == 1) {
                    mBinding.refreshLayout.setEnableLoadMore(false)
                    mBinding.refreshLayout.finishLoadMore(observableContentPageInfo.observableContent != null)
                } else if (observableContentPageInfo.page != 1 && !observableContentPageInfo.isError)
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore(observableContentPageInfo.observableContent != null)
            }
            mBinding.refreshLayout.finishRefresh(observableContentPageInfo.observableContent != null)
        })
        // 去账单中心事件
        mViewModel.toBillCenterClickEvent.observe(this, Observer {
            val parameter = Bundle()
            parameter.putString("tab_position", "/common/MainPageJDWebView")
            // Opens the main activity with a tab_position extra holding a path.
            JDRouter.build(requireContext(), "/main/MainActivity").withExtras(parameter).navigation()
        })
    }

    fun refresh() {
        mBinding.refreshLayout.autoRefresh()
    }

    // 处理返回的结果，requestCode 为 1 且成功时刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 reloads, through refreshDataScrollLast.
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
            mViewModel.refreshDataScrollLast()
    }
}
