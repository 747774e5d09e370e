/*
 * Holds the shop list screen's search entry: tapping the edit field routes to the search activity
 * with the goods-search flag set to false. The other bound click listener gets a no-op object. It
 * uses the same activity-scoped ShopViewModel, factory and binding variable id as ShopFragment.
 * That means both fragments in one activity share state.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopListFragmentBinding
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModelFactories
import com.ralrarix.smart.search.data.Constants
import com.weltetia.amon.router.JDRouter

class ShopListFragment : BaseVMFragment<ViewDataBinding, ShopViewModel>() {


  override fun initVM(): ShopViewModel {
    // Same activity scope and factory as ShopFragment, so both fragments receive one ShopViewModel
    // instance.
    return ViewModelProvider(activity!!, ShopViewModelFactories.shopFactory()).get(ShopViewModel::class.java)
  }

  override fun getVmId(): Int? {
    return BindingVariables.BuyerShopFragmentViewModels
  }

  override fun getLayoutResId(): Int {
    return R.layout.buyer_shop_list_fragment
  }

  override fun initView() {
    initListener()
  }

  private fun initListener() {
    val binding: BuyerShopListFragmentBinding = mBinding as BuyerShopListFragmentBinding
    binding.setEditClickListener(View.OnClickListener {
      jumpToSearch()
    })

    // A listener that does nothing, so clicks on that binding are ignored.
    binding.setClickListener(EmptyClickListener)
  }

  private fun jumpToSearch() {
    val isGoodsSearch = false
    val bundle = Bundle()
    // False marks this search as not a goods search.
    bundle.putBoolean(Constants.IS_GOODS_SEARCH, isGoodsSearch)
    JDRouter.build(requireContext(), "/buyer/SearchActivity").putExtras(bundle).navigation()

  }

    override fun initData() {
    }

  override fun initJdPageMark(): String {
    return "Shop_List"
  }

  override fun subscribeUi() {

  }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
