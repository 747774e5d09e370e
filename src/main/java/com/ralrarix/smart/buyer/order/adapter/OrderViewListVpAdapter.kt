/*
 * Pages order fragments under tab titles, taking the page count and titles from tabList and the
 * pages from fragmentList, so both lists must share length and order.
 */
package com.ralrarix.smart.buyer.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralrarix.smart.buyer.order.data.OrderListTabBean

// 适配器
internal class OrderViewListVpAdapter(
    private val fragmentList: ArrayList<Fragment>,
    private val tabList: ArrayList<OrderListTabBean>,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager,BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int {
        return tabList.size
    }
    override fun getItem(position: Int): Fragment {
        // Throws IndexOutOfBoundsException when fragmentList is shorter than tabList.
        return fragmentList[position]
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position].name
    }
}
