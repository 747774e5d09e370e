/*
 * Shows shop search results in a list inside a pull-to-refresh layout, sharing one
 * SearchResultModel with the host activity. initView builds the adapter and sends refresh and
 * load-more requests to SearchResultActivity.goToSearch. subscribeUi reacts to the model's
 * searchType and errorMsg values. Whenever the fragment is shown, first from initView and later
 * from onHiddenChanged, it writes "2" into searchType, and the searchType observer then sets the
 * no-shop empty hint.
 */
package com.ralrarix.smart.search.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.adapter.ShopsDataAdapter
import com.ralrarix.smart.search.ui.SearchResultActivity
import com.ralrarix.smart.search.viewmodel.SearchResultModel
import com.ralrarix.smart.search.viewmodel.SearchViewModelFactories
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SearchShopDataFragment : BaseVMFragment<ViewDataBinding, SearchResultModel>() {
    override fun initVM(): SearchResultModel {
        //activity作用域，保证了fragment之间共享viewModel
        return ViewModelProvider(
            activity!!,
            SearchViewModelFactories.searchResultFactory()
        ).get(SearchResultModel::class.java)
    }

    override fun getVmId(): Int? {
        return com.ralrarix.smart.search.BR.vm
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_search_shop_fragment
    }

    override fun initData() {
    }

    /**
     * Set only in initView, so calling getAdapter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopsAdapter: ShopsDataAdapter
    private var searchType: String? = null
    private var isShopsPage = true
    public fun setSearchType(type: String, isShopsPage: Boolean) {
        this.searchType = type
        this.isShopsPage = isShopsPage
    }

    /**
     * Runs on both hide and show; only on show is the list made visible and searchType reset to
     * "2".
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeViewShow()
        }
    }

    /**
     * 页面显示
     */
    private fun changeViewShow() {
        // Looks the list up through mBinding.root, whereas initView goes through view!!.
        mBinding.root.findViewById<RecyclerView>(R.id.searchDataListShopsRv).visibility =
            View.VISIBLE
        mViewModel.searchType.value = "2"
    }

    public fun getAdapter(): ShopsDataAdapter {
        return shopsAdapter
    }

    override fun initView() {
        changeViewShow()

        // On a tap, passes shop_id and vendor_id to the shop page route; venderId!! throws if the
        // bean has no vendor id.
        shopsAdapter = ShopsDataAdapter(this) { _, position, bean ->
            LogUtils.log(javaClass.name + "name = " + bean.shopsName + " url = + " + bean.shopsimgUrl + " position = " + position)
            val bundle = Bundle()
            bundle.putLong("shop_id", bean.shopId)
            bundle.putLong("vendor_id", bean.venderId!!)
            JDRouter.build(activity, "/buyer/ShopActivity")
                .putExtras(bundle).navigation()
        }
        //找到RecyclerView
        view!!.findViewById<RecyclerView>(R.id.searchDataListShopsRv).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.searchDataListShopsRv).adapter = shopsAdapter

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop)
            .setEnableFooterFollowWhenNoMoreData(true)
        // Both callbacks cast activity to SearchResultActivity, so any other host activity causes
        // a ClassCastException.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Refresh always asks for page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {//刷新
                (activity as SearchResultActivity).goToSearch(1)
            }

            // Load more asks for the page after the activity's pages counter, for example page 4
            // when pages is 3.
            override fun onLoadMore(refreshLayout: RefreshLayout) { //加载
                (activity as SearchResultActivity).goToSearch((activity as SearchResultActivity).pages+1)
            }
        })
    }


    override fun subscribeUi() {
         // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
         // least started.
         mViewModel.searchType.observe(this, object : Observer<String?> {
             override fun onChanged(t: String?) {
                 showNoShopHint(t)
             }

             fun showNoShopHint(t: String?) {
                 // Only the shop type "2" sets the no-shop hint.
                 if (t == "2") {
                     mViewModel.emptyViewHint.setValue(resources.getString(R.string.buyer_search_no_shop))
                 }
             }

         })
        mViewModel.errorMsg.observe(this, object :Observer<String?>{
            override fun onChanged(t: String?) {
                finishRefreshOnError(t)
            }

            fun finishRefreshOnError(t: String?) {
                // Runs for every error value, null included, and only marks the refresh as failed;
                // the load-more footer is not finished here.
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop)
                    .finishRefresh(false)
            }


        })
    }
}
