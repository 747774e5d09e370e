/*
 * Shows a paged list of shops with pull-to-refresh and load-more, and tapping a shop opens the
 * shop screen through the router with its shop and vendor ids. Refresh and load-more both call the
 * view model's shop search with a page number. Results return through shopsListData, where page 1
 * replaces the list and later pages are appended. The view model is taken from the activity, so
 * other fragments of that activity get the same instance.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.adapter.ShopsDataAdapter
import com.ralrarix.smart.buyer.shop.data.ShopsListBean
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopFragmentBinding
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModelFactories
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.buyer_shop_fragment.*

class ShopFragment : BaseVMFragment<ViewDataBinding, ShopViewModel>() {

  lateinit var shopsAdapter: ShopsDataAdapter
  // Last page number received from the view model, so after page 2 arrives the next load-more asks
  // for page 3.
  var page = 1L

  override fun initVM(): ShopViewModel {
    // Scoped to the host activity; the activity!! throws if the fragment is not attached.
    return ViewModelProvider(activity!!, ShopViewModelFactories.shopFactory()).get(ShopViewModel::class.java)
  }

  override fun getVmId(): Int? {
    return BindingVariables.BuyerShopFragmentViewModels
  }

  override fun getLayoutResId(): Int {
    return R.layout.buyer_shop_fragment
  }

  override fun initView() {
    val binding: BuyerShopFragmentBinding = mBinding as BuyerShopFragmentBinding
    binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
    binding.refreshLayout.autoRefresh()
    shopsAdapter = ShopsDataAdapter(this) { _, _, bean ->
      val bundle = Bundle()
      bundle.putLong("shop_id", bean.shopId)
      // A missing vendor id is sent as 0.
      bundle.putLong("vendor_id", bean.venderId ?: 0L)
      JDRouter.build(activity, "/buyer/ShopActivity").putExtras(bundle).navigation()
    }
    rvShopList.adapter = shopsAdapter
    refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1L
        search(page)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page field is not advanced here but only when results arrive, so a failed load-more
        // asks for the same page again.
        search(page + 1L)
      }
    })
  }

  private fun search(page: Long) {
    mViewModel.searchShopForMall(page)
  }

    override fun initData() {
    }

  override fun subscribeUi() {
    mViewModel.shopsListData.observe(this, object : Observer<ShopsListBean> {
      override fun onChanged(it: ShopsListBean) {
        handleShopsList(it)
      }

      private fun handleShopsList(it: ShopsListBean?) {
        val list = shopsAdapter.items
        if (it != null) {
          // The first page replaces the list, later pages are appended
          if (it.page == 1L) {
            list.clear()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
          } else {
            refreshLayout.finishLoadMore()
          }
          list.addAll(it.shopsDataItemBeanList)
          // Taken from the response rather than from the request.
          page = it.page
        }
        shopsAdapter.notifyDataSetChanged()

        // Once the loaded count reaches totalElements, for example 25 of 25, the footer switches
        // to no-more-data and stops load-more.
        if (list.size >= it!!.totalElements.toInt()) {
          refreshLayout.finishLoadMoreWithNoMoreData()
        }
      }
    })
    mViewModel.errorMsg.observe(this, object : Observer<String> {
      override fun onChanged(it: String) {
        handleError(it)
      }

      private fun handleError(it: String?) {
        // Both the refresh and load-more indicators are ended here, marked as failed.
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
      }
    })
  }
}
