/*
 * Lists a shop's goods in a two-column grid with pull-to-refresh and load-more paging, and has
 * buttons for shop details, chat and sorting. initData reads the shop and vendor ids and makes the
 * first load. Refresh asks ShopViewModel.loadData for page 1 and load-more asks for page + 1. The
 * goodsListData observer either replaces or appends to the adapter's items and copies the
 * response's page back into page, so each load-more continues from the last page that actually
 * arrived. Chat and error results come back through LiveData observers rather than return values.
 */
package com.ralrarix.smart.buyer.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrarix.smart.apolloproxy.GoodsRouter
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.buyer.shop.BindingVariables
import com.ralrarix.smart.buyer.shop.R
import com.ralrarix.smart.buyer.shop.adapter.GoodsDataAdapter
import com.ralrarix.smart.buyer.shop.databinding.BuyerShopActivityBinding
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModel
import com.ralrarix.smart.buyer.shop.viewmodel.ShopViewModelFactories
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.buyer_shop_activity.*

class ShopActivity : BaseVMActivity<ViewDataBinding, ShopViewModel>() {
    // Stays 0 when the intent has no vendor_id.
    private var venderId: Long = 0
    var shopId: Long = 0
    // The last page confirmed by a response; it starts at 1 and is reset to 1 on refresh or a sort
    // change.
    var page: Long = 1
    private lateinit var goodsAdapter: GoodsDataAdapter

    override fun getLayoutResId(): Int = R.layout.buyer_shop_activity

    override fun initVM(): ShopViewModel = ViewModelProvider(
        this,
        ShopViewModelFactories.shopFactory()
    ).get(ShopViewModel::class.java)

    override fun getVmId(): Int = BindingVariables.vmId

    override fun initView() {
        initListener()
        // A tap on an item opens the goods page for that item's wareId, passed as a string.
        goodsAdapter = GoodsDataAdapter(this,
            { _, _, goodsDataItemBean ->
                GoodsRouter.openGoods(this, goodsDataItemBean.wareId.toString())
            })
        val gridLayoutManager = GridLayoutManager(this, 2)
        val decoration = HorizontalItemDecoration(10)
        rvShopHome.addItemDecoration(decoration)
        rvShopHome.layoutManager = gridLayoutManager
        rvShopHome.adapter = goodsAdapter
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // page is reset before the request, so the reply comes back as page 1 and replaces
                // the list instead of appending to it.
                page = 1
                mViewModel.loadData(shopId, venderId, page, false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is not advanced here; it moves only when a response arrives. For example,
                // with page 2 shown, load-more asks for 3; if that fails, page stays 2 and the
                // next pull asks for 3 again.
                mViewModel.loadData(shopId, venderId, page+1, false)
            }

        })
    }

    override fun needStatusBarHeight(): Boolean = false

    override fun subscribeUi() {
        // The indicator is visible only for sorting method 0; a null value leaves it unchanged.
        mViewModel.currentSortingMethod.observe(this, Observer {
            if (it != null) {
                if (it == 0) {
                    indicator.visibility = View.VISIBLE
                } else {
                    indicator.visibility = View.INVISIBLE
                }
            }
        })
        mViewModel.goodsListData.observe(this, Observer {
            val dataList = goodsAdapter.items
            if (it != null) {
                // Page 1 clears the list, ends the header spinner and resets the no-more-data
                // footer so paging can start over. Any other page is appended and ends the footer
                // spinner.
                if (it.page == 1L) {
                    dataList.clear()
                    refreshLayout.finishRefresh()
                    refreshLayout.resetNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
                dataList.addAll(it.goodsDataItemBeanList)
                // Storing the server's page keeps the next load-more request at one past what is
                // shown.
                page = it.page
            }
            goodsAdapter.notifyDataSetChanged()
            // When the items shown reach the server's total, the footer switches to no more data.
            // For example, 25 items with totalElements 25 stops further load-more.
            if (dataList.size >= it!!.totalElements.toInt()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        // A non-null chat link, produced by queryChatHttpLink, opens in a web page titled with the
        // online-waiter string.
        mViewModel.chatLink.observe(this, Observer {
            if (it != null) {
                val bundle = Bundle().apply {
                    putString("url", it)
                    putString("title", getString(R.string.buyer_shop_online_waiter))
                }
                JDRouter.build(this, "/common/JDWebBaseShowTitleActivity")
                    .putExtras(bundle)
                    .navigation()
            }
        })
        mViewModel.errorMsg.observe(this, Observer {
            if (it != null) {
                // Each non-null error message is shown as a toast.
                showToast(this, it)
                // Ends a pending refresh or load-more marked as failed, so neither the header nor
                // the footer stays spinning after an error.
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }
        })
    }

    override fun initJdPageMark(): String = "Shop_Detail"

    override fun initData() {
        // Both ids default to 0 when missing; the first load uses page 1 and the flag true, unlike
        // the refresh and load-more calls.
        shopId = intent.getLongExtra("shop_id", 0)
        venderId = intent.getLongExtra("vendor_id", 0)
        mViewModel.loadData(shopId, venderId, page, true)
    }

    private fun initListener() {
        val binding = mBinding as BuyerShopActivityBinding

        binding.toolbarClickListener = View.OnClickListener {
            finish()
        }
        // Opens the shop details screen; ShopDetailActivity reads the same "vendor_id" key.
        binding.headerClickListener = View.OnClickListener {
            val intent = Intent(this, ShopDetailActivity::class.java)
            intent.putExtra("vendor_id", venderId)
            startActivity(intent)
        }
        binding.buttonClickListener = View.OnClickListener {
            chat()
        }
        // The default sort resets page to 1 and clears goodsTypePrice before resetDefault, so the
        // next page-1 result replaces the list.
        binding.titleClickListener = View.OnClickListener {
            page = 1
            mViewModel.goodsTypePrice = false
            mViewModel.resetDefault(page)
        }
        binding.priceClickListener = View.OnClickListener {
            // The price sort resets page to 1 and sets goodsTypePrice before changePriceIcon.
            page = 1
            mViewModel.goodsTypePrice = true
            mViewModel.changePriceIcon(page)
        }
        // After no more data, the footer stays right below the last item.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // Starts a header refresh when the screen opens, which reaches the onRefresh handler
        // registered in initView.
        binding.refreshLayout.autoRefresh()

    }

    // Opens the chat when logged in, otherwise the login page
    private fun chat() {
        val isLogin = LoginProvider.getInstance(this).isLogin
        if (isLogin) {
            // The link arrives later through the chatLink observer in subscribeUi.
            mViewModel.queryChatHttpLink()
        } else {
            val bundle = Bundle()
            // Both flags are passed to the login route as false.
            bundle.putBoolean("needLoginSuccessPage", false)
            bundle.putBoolean("showJumpLogin", false)
            JDRouter.build(this, "/login/LoginActivity")
                .putExtras(bundle)
                .navigation()
        }

    }

}
