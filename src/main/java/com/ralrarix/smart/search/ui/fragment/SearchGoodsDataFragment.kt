/*
 * Shows goods search results in a two-column list inside a pull-to-refresh layout. Its
 * SearchResultModel comes from the host activity's ViewModelProvider, so searchType, errorMsg and
 * the empty hint are shared with the activity. Showing the fragment sets searchType to "1", and
 * the observer on that value sets the goods empty-state hint. Refresh and load-more call back into
 * SearchResultActivity.goToSearch, and a new errorMsg ends a refresh as failed. The host must be a
 * SearchResultActivity, or the refresh callbacks fail on the cast.
 */
package com.ralrarix.smart.search.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.apolloproxy.GoodsRouter
import com.ralrarix.smart.base.common.helper.RecyclerViewNoBugGridLayoutManager
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.search.BindingVariables
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.adapter.GoodsDataAdapter
import com.ralrarix.smart.search.ui.SearchResultActivity
import com.ralrarix.smart.search.viewmodel.SearchResultModel
import com.ralrarix.smart.search.viewmodel.SearchViewModelFactories
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SearchGoodsDataFragment : BaseVMFragment<ViewDataBinding, SearchResultModel>() {

    override fun initVM(): SearchResultModel {
        // The model is scoped to the activity, not the fragment; if this runs while detached,
        // activity is null and it throws.
        return ViewModelProvider(
            activity ?: throw NullPointerException(),
            SearchViewModelFactories.searchResultFactory()
        )
            .get(SearchResultModel::class.java)
    }

    override fun getVmId() = BindingVariables.viewModel
    override fun getLayoutResId(): Int {
        return R.layout.buyer_search_goods_fragment
    }

    override fun initData() {
    }


    private var searchType: String? = null
    private var isShopsPage = true
    fun setSearchType(type: String, isShopsPage: Boolean) {
        this.searchType = type
        this.isShopsPage = isShopsPage
    }


    /**
     * Runs on both hide and show, and writes searchType again only when shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeViewShow()
        }
    }

    private fun changeViewShow() {
        mBinding.root.findViewById<RecyclerView>(R.id.searchDataListGoodsRv).visibility = View.VISIBLE
        // Writing "1" triggers the observer in subscribeUi, which sets the goods empty-state hint.
        mViewModel.searchType.value = "1"
    }

    /**
     * Sets searchType first, then builds the list; a tap on an item opens the goods detail for its
     * wareId, passed as text.
     */
    override fun initView() {
        changeViewShow()
        // 商品数据列表适配器
        goodsAdapter = GoodsDataAdapter(this) { _, position, itemBean ->
            GoodsRouter.openGoods(requireContext(), itemBean.wareId.toString())
        }

        val layoutManager = RecyclerViewNoBugGridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.searchDataListGoodsRv)
            .layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.searchDataListGoodsRv).adapter = goodsAdapter
        // Keeps the load-more footer following the list once there is no more data.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutGoods).setEnableFooterFollowWhenNoMoreData(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutGoods).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pulling down asks the activity for page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                (activity as SearchResultActivity).goToSearch(1)
            }

            // Load-more asks for the activity's current pages plus one; for example, after page 3
            // it requests page 4.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (activity as SearchResultActivity).goToSearch((activity as SearchResultActivity).pages + 1)
            }
        })

    }
    private lateinit var goodsAdapter: GoodsDataAdapter
    /**
     * goodsAdapter is lateinit, so calling this before initView throws.
     */
    fun getAdapter(): GoodsDataAdapter {
        return goodsAdapter
    }
    override fun subscribeUi() {
        mViewModel.searchType.observe(this, Observer {
            if (it == "1") {
                mViewModel.emptyViewHint.value = resources.getString(R.string.buyer_search_no_goods)
            }
        })
        mViewModel.errorMsg.observe(this, Observer {
            // Any error message ends the refresh animation as failed; the message value itself is
            // not used here.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutGoods).finishRefresh(false)
        })
    }

}
