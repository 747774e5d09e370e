/*
 * Shows a set of order lists, one per tab, with a bank-card account filter shared by all of them.
 * initData asks the view model for the tab data, and the observer in subscribeUi rebuilds the
 * pager each time that data arrives. Picking cards in ChooseBankCardFragment writes the selection
 * back to allCardInfoList. That triggers handleChoose and a refresh of the visible list.
 * fragmentList positions match pager positions, so the current item can be used to reach the
 * visible OrderListFragment.
 */
package com.ralrarix.smart.buyer.order.ui

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.buyer.order.BR2
import com.ralrarix.smart.buyer.order.R
import com.ralrarix.smart.buyer.order.adapter.OrderViewListVpAdapter
import com.ralrarix.smart.buyer.order.data.OrderListTabBean
import com.ralrarix.smart.buyer.order.databinding.BuyerOrderFragmentOrderParentBinding
import com.ralrarix.smart.buyer.order.ui.dialog.ChooseBankCardFragment
import com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel
import com.ralrarix.smart.buyer.order.viewmodel.OrderViewModelFactories
import com.ralrarix.smart.statistics.StatisticsTracker

class BuyerOrderListParentFragment : BaseVMFragment<BuyerOrderFragmentOrderParentBinding, OrderListViewParentModel>() {

    /**
     * Holds one OrderListFragment per tab, in tabList order, so an index here equals a pager
     * position; it is cleared and refilled on each rebuild.
     */
    val fragmentList = arrayListOf<Fragment>()

    /**
     * Kept so the next rebuild can remove the old listener first; without that, every tab reload
     * would add one more listener to the same TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun initVM(): OrderListViewParentModel =
        ViewModelProvider(
            this,
            OrderViewModelFactories.createOrderListViewParentModelFactory()
        )[OrderListViewParentModel::class.java]

    override fun getVmId() = BR2.viewModel

    override fun initView() {
        // The dialog starts from the current card list, and its callback stores the choice in the
        // LiveData, which fires the allCardInfoList observer below.
        mBinding.clickListener = View.OnClickListener {
            StatisticsTracker.trackEvent("OrderList_AccountScreen", "订单列表-账户筛选")
            var chooseBankCardFragment = ChooseBankCardFragment()
            chooseBankCardFragment.putDefaultBankCard(mViewModel.orderParamInfo.allCardInfoList.value) {
                mViewModel.orderParamInfo.allCardInfoList.value = it
            }
            chooseBankCardFragment.show(childFragmentManager, "chooseBankCard")
        }
    }

    override fun subscribeUi() {
        mViewModel.orderListTabInfo.observe(this) {
            initViewPager(it)
        }

        // Only the page at the current pager position is refreshed here; getOrNull and the safe
        // cast make this a no-op before any tabs exist.
        mViewModel.orderParamInfo.allCardInfoList.observe(this) {
            mViewModel.handleChoose()
            (fragmentList.getOrNull(mBinding.viewPager.currentItem) as? OrderListFragment)?.refresh()
        }
    }

    private fun initViewPager(tabList: ArrayList<OrderListTabBean>) {
        fragmentList.clear()
        tabList.forEach {
            val orderListFragment = OrderListFragment()
            // A tab with no orderState gets -1, and every page receives the same orderParamInfo
            // instance that the card filter updates.
            orderListFragment.setData(it.orderState ?: -1, mViewModel.orderParamInfo)
            fragmentList.add(orderListFragment)
        }

        tabSelectedListener?.let { mBinding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The custom tab view is created the first time a tab is selected or unselected,
                // so both callbacks must handle a tab that has none yet.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.buyer_order_item_tab_text)
                }

                tab.customView!!.findViewById<TextView>(android.R.id.text1).apply {
                    typeface = Typeface.DEFAULT
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.buyer_order_item_tab_text)
                }

                tab.customView!!.findViewById<TextView>(android.R.id.text1).apply {
                    setTextColor(mBinding.tabLayout.tabTextColors)
                    typeface = Typeface.DEFAULT_BOLD
                }
            }

        }.also { mBinding.tabLayout.addOnTabSelectedListener(it) }

        // ViewPager keeps up to four pages on each side of the current one alive, so switching
        // tabs does not recreate nearby lists.
        mBinding.viewPager.offscreenPageLimit = 4

        pageChangeListener?.let { mBinding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position may lie outside tabList, so getOrNull skips tracking rather than
                // throwing.
                tabList.getOrNull(position)?.apply {
                    StatisticsTracker.trackEvent(this.markEventId, this.markEventName)
                }
            }

        }.also { mBinding.viewPager.addOnPageChangeListener(it) }

        // The tabs are linked to the pager before the adapter is set, and the adapter's titles
        // come from the same tabList used for fragmentList.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.adapter = OrderViewListVpAdapter(fragmentList, tabList, childFragmentManager)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the tabs are reloaded, which rebuilds the pager
        // through the orderListTabInfo observer.
        if (!hidden) {
            mViewModel.initTabData()
        }
    }

    override fun getLayoutResId() = R.layout.buyer_order_fragment_order_parent

    override fun initData() {
        mViewModel.initTabData()
    }

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("OrderList", "订单列表", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the page currently visible; an empty fragmentList means nothing is
        // forwarded.
        val fragment: Fragment? = fragmentList.getOrNull(mBinding.viewPager.currentItem)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
