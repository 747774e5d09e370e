/*
 * Serves as a headless goods-query source for a tabbed order widget: callers hand it a callback
 * through queryGoods, and it asks the view model for data that comes back through LiveData. Tab 0
 * requests often-bought goods for the logged-in buyer's market, and tab 1 requests goods for a
 * list of SKU ids. Results are passed on with the matching tab index. Requests go out only when
 * the fragment's tag equals ProductTempWidget.TAG, and they repeat on each start and each time the
 * fragment is shown again.
 */
package com.ralrarix.smart.cms.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.cms.BindingVariableIds
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.data.BuyOftenPageRequest
import com.ralrarix.smart.cms.data.BuyOftenSkuInfoQueryRequest
import com.ralrarix.smart.cms.data.SkuIdListRequest
import com.ralrarix.smart.cms.order.GoodsInfoCallback
import com.ralrarix.smart.cms.order.GoodsQueryApi
import com.ralrarix.smart.cms.ui.widget.ProductTempWidget
import com.ralrarix.smart.cms.viewmodel.CmsViewModel
import com.ralrarix.smart.cms.viewmodel.CmsViewModelProvider

class CmsQueryBuyOftenFragment : BaseVMFragment<ViewDataBinding, CmsViewModel>(), GoodsQueryApi {

    /**
     * Holds the callback from the last queryGoods call; results that arrive before any such call
     * are dropped by the null-safe call.
     */
    private var response: GoodsInfoCallback? = null

    override fun getLayoutResId(): Int {
        return R.layout.cms_jump_fragment
    }

    override fun getVmId(): Int {
        return BindingVariableIds.viewModel
    }

    override fun initView() {

    }

    override fun subscribeUi() {
        // Each observer forwards to the callback with a fixed tab index, so the index depends on
        // which LiveData fired, not on which request was made. The error observers do nothing.
        mViewModel.buyOften.observe(this) {
            response?.onGoodsLoaded(0, it)
        }
        mViewModel.errorMsg.observe(this) {

        }
        mViewModel.recommendList.observe(this) {
            response?.onGoodsLoaded(1, it)
        }
        mViewModel.recommendListError.observe(this) {

        }
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // The tabPosition argument must be present as an Int for this cast to succeed.
        val fragmentPosition = arguments?.get("tabPosition") as Int
        val skuList = arguments?.getStringArrayList("skuIdList")
        getOrderInfo(fragmentPosition, skuList)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val fragmentPosition = arguments?.get("tabPosition") as Int
            val skuList = arguments?.getStringArrayList("skuIdList")
            getOrderInfo(fragmentPosition, skuList)
        }
    }

    private fun getOrderInfo(arg: Int, skuListId: ArrayList<String>?) {
        // Fragments with any other tag never request data.
        if (ProductTempWidget.TAG != tag) {
            return
        }
        // Positions other than 0 and 1 are ignored.
        when (arg) {
            0 -> {
                oftenBuy()
            }
            1 -> {
                recommend(skuListId)
            }
        }
    }

    private fun recommend(skuListId: ArrayList<String>?) {
        // A null or empty list sends no request, so the callback receives nothing for tab 1.
        if (skuListId.isNullOrEmpty()) {
            return
        }
        mViewModel.skuIdListPage(SkuIdListRequest(skuListId))
    }

    private fun oftenBuy() {
        // The same saleFilter value goes into both the page request and the nested query request,
        // with 100 items per page.
        val saleFilter = 1
        val pageSize = 100
        val buyerMarketId = LoginProvider.getInstance(requireContext()).buyerMarketId
        val buyOftenSkuInfoQueryRequest =
            BuyOftenSkuInfoQueryRequest(saleFilter, buyerMarketId)
        mViewModel.skuIdListPage(
            BuyOftenPageRequest(
                saleFilter,
                pageSize,
                buyOftenSkuInfoQueryRequest
            )
        )
    }

    /**
     * isLoadMore is not used. With fromCache true, only the callback is stored, so the next
     * LiveData emission still reaches the new callback without a new request.
     */
    override fun queryGoods(
        tabPosition: Int,
        skuListId: ArrayList<String>,
        fromCache: Boolean,
        isLoadMore: Boolean,
        response: GoodsInfoCallback
    ) {
        this.response = response
        if (!fromCache) {
            getOrderInfo(tabPosition, skuListId)
        }
    }

    override fun initVM(): CmsViewModel {
        val viewModelProvider =
            ViewModelProvider(this, CmsViewModelProvider.createViewModelFactory())
        return viewModelProvider.get(CmsViewModel::class.java)
    }
}
