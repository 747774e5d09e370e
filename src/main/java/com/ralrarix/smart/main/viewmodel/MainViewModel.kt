package com.ralrarix.smart.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.router.RouterConfig
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.main.R
import com.ralrarix.smart.main.data.TabBean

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

    fun loadTabs(isBuyerRole: Boolean) {
        val context = BaseApplication.instance
        tabs.value = if (isBuyerRole) {
            listOf(
                TabBean(context.getString(R.string.main_tab_home), R.drawable.main_tab_icon, RouterConfig.BUYER_HOME_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_category), R.drawable.main_tab_icon, RouterConfig.BUYER_CATEGORY_FRAGMENT_PATH),
                TabBean(context.getString(R.string.main_tab_scan), R.drawable.main_tab_scan_icon, RouterConfig.SCAN_ACTIVITY_PATH, scan = true),
                TabBean(context.getString(R.string.main_tab_cart), R.drawable.main_tab_icon, SHOPPING_CART_FRAGMENT_PATH),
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
         * The cart tab's route, as RouteNavigator receives it in tab_position.
         */
        const val SHOPPING_CART_FRAGMENT_PATH = "/buyer/ShoppingCartListFragment"
    }
}
