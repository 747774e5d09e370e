package com.ralrarix.smart.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.router.RouterConfig
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.main.R
import com.ralrarix.smart.main.data.TabBean
import com.ralrarix.smart.main.data.UnReadCountBean

/**
 * Holds the tab bar of the main screen: the buyer's or the seller's tabs, and the route of the
 * page on show.
 */
class MainViewModel : BaseViewModel<BaseRepository>(BaseRepository()) {

    val tabs = MutableLiveData<List<TabBean>>()

    /**
     * Route of the page on show: a tab's route, or another fragment route that tab_position named.
     */
    val currentRoute = MutableLiveData<String>()

    /**
     * Unread count of the buyer's messages, shown on the message tab's badge.
     */
    val unReadCount = UnReadCountBean(0)

    fun loadTabs(isBuyerRole: Boolean) {
        tabs.value = tabsOf(isBuyerRole)
    }

    /**
     * The tabs of a role, in the order that DispatchLaunchIntentReceiver and the role switch
     * (BaseEvent 1000) number them.
     */
    fun tabsOf(isBuyerRole: Boolean): List<TabBean> {
        val context = BaseApplication.instance
        return if (isBuyerRole) {
            listOf(
                TabBean(context.getString(R.string.main_tab_home), R.drawable.main_tab_icon, RouterConfig.BUYER_HOME_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_shop), R.drawable.main_tab_icon, RouterConfig.BUYER_SHOP_LIST_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_scan), R.drawable.main_tab_scan_icon, SCAN_BUY_ACTIVITY_PATH, scan = true),
                TabBean(context.getString(R.string.main_tab_message), R.drawable.main_tab_icon, RouterConfig.BUYER_MESSAGE_FRAGMENT_PATH, unReadCount = unReadCount),
                TabBean(context.getString(R.string.main_tab_mine), R.drawable.main_tab_icon, RouterConfig.BUYER_MINE_FRAGMENT_PATH)
            )
        } else {
            listOf(
                TabBean(context.getString(R.string.main_tab_home), R.drawable.main_tab_icon, RouterConfig.SELLER_HOME_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_message), R.drawable.main_tab_icon, RouterConfig.SELLER_MESSAGE_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_mine), R.drawable.main_tab_icon, RouterConfig.SELLER_MINE_FRAGMENT_PATH)
            )
        }
    }

    companion object {
        /**
         * The buyer's scan page (ScanCodeBuyActivity), which checks the scanned code and buys.
         */
        const val SCAN_BUY_ACTIVITY_PATH = "/scan/ScanCodeBuyActivity"
    }
}
