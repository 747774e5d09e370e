/*
 * Loads orders for the order widget and hands each result back through a callback, without a
 * container view of its own. setOrderStatus stores the callback and the status to query. onStart,
 * visibility changes and later setOrderStatus calls all go through getOrderInfo. getOrderInfo asks
 * the view model for the first page of orders, filtered by status and the buyer's market id.
 * subscribeUi forwards each loaded list to the callback and shows each error message as a toast.
 */
package com.ralrarix.smart.cms.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.cms.BindingVariableIds
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.data.OrderQueryRequest
import com.ralrarix.smart.cms.data.PageRequest
import com.ralrarix.smart.cms.order.OrderPageCallback
import com.ralrarix.smart.cms.order.OrderStatusApi
import com.ralrarix.smart.cms.viewmodel.CmsViewModel
import com.ralrarix.smart.cms.viewmodel.CmsViewModelProvider

class CmsQueryOrderFragment : BaseVMFragment<ViewDataBinding, CmsViewModel>(), OrderStatusApi {
    companion object {
        const val WAIT_PICKUP = 10
        const val WAIT_SETTLEMENT_AUDIT = 7
    }

    /**
     * Set only in setOrderStatus; because it is lateinit, a list emission before setOrderStatus
     * has run would throw.
     */
    private lateinit var iCmsOrderResponse: OrderPageCallback
    private var pageHidden: Boolean = false
    /**
     * Sent in each query and echoed back to the callback; defaults to WAIT_SETTLEMENT_AUDIT until
     * setOrderStatus changes it.
     */
    private var orderStatus = WAIT_SETTLEMENT_AUDIT

    override fun getLayoutResId() = R.layout.cms_jump_fragment

    override fun initData() {

    }

    override fun initView() {
    }

    override fun subscribeUi() {
        mViewModel.orderList.observe(this) {
            // Passes the status current at emission time, which can differ from the one the
            // request used if setOrderStatus ran in between.
            iCmsOrderResponse.onOrderPageLoaded(orderStatus, it)
        }

        mViewModel.errorMsg.observe(this) {
            ToastUtils.showToast(requireContext(), it)
        }
    }

    override fun onStart() {
        super.onStart()
        getOrderInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.pageHidden = hidden
        // Runs on both show and hide; on hide, pageHidden is already true, so getOrderInfo skips
        // the query.
        getOrderInfo()
    }

    fun getOrderInfo() {
        val isLogin = LoginProvider.getInstance(requireContext()).isLogin
        if (!pageHidden) {
            // Queries only when the fragment was added under the tag "cms-order", which
            // ProductDefWidget uses, and the user is logged in.
            if ("cms-order" == tag && isLogin) {
                // Always the first page with up to 100 orders; no further pages are requested.
                val pageNum = 1
                val pageSize = 100
                val orderQueryRequest = OrderQueryRequest(
                    this.orderStatus, LoginProvider.getInstance(
                        requireContext()
                    ).buyerMarketId
                )
                mViewModel.getOrderList(PageRequest(pageNum, pageSize, orderQueryRequest))
            }
        }
    }

    override fun initVM(): CmsViewModel {
        return ViewModelProvider(
            this,
            CmsViewModelProvider.createViewModelFactory()
        ).get(CmsViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BindingVariableIds.viewModel
    }

    override fun setOrderStatus(
        orderStatus: Int,
        isNewFragment: Boolean,
        cmsOrderResponseToWidget: OrderPageCallback
    ) {
        this.iCmsOrderResponse = cmsOrderResponseToWidget
        this.orderStatus = orderStatus
        // A new fragment is not yet added, so its load happens in onStart once it is; an existing
        // one reloads right away.
        if (!isNewFragment) {
            getOrderInfo()
        }
    }
}
