package jobs.ordercart

import androidx.recyclerview.widget.RecyclerView
import backend.OrderCartCalls
import com.ralrarix.smart.buyer.order.ui.BuyerOrderListParentFragment
import com.ralrarix.smart.buyer.order.ui.OrderListFragment
import com.ralrarix.smart.main.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import harness.AppDriver
import harness.Harness
import harness.Screen
import harness.User

/** The buyer's orders as a user reaches them: the app started on the link to the orders page (/order/list). */
object OrderScreens {
    const val PIN = "buyer01"
    const val CARD_ABC = "6228480011112222"
    const val CARD_ICBC = "6222020033334444"

    /** A buyer whose trading account has two cards (the backend's operators set it up). */
    fun buyerWithCards(): OrderCartCalls = OrderCartCalls.of(Harness.backend).apply {
        openAccount(PIN, OrderCartCalls.BUYER)
        bindCard(PIN, CARD_ABC, "农业银行")
        bindCard(PIN, CARD_ICBC, "工商银行")
    }

    /** Signs in and opens the orders page from the app's start. */
    fun openOrders(): AppDriver {
        Harness.signIn(PIN)
        val driver = AppDriver()
        driver.start(Harness.launcherIntent().putExtra("tab_position", "/order/list"))
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })
        driver.settle()
        return driver
    }

    fun ordersPage(driver: AppDriver) =
        (driver.top as MainActivity).supportFragmentManager.findFragmentByTag("/order/list") as BuyerOrderListParentFragment

    /** The page of the selected status tab. */
    fun currentList(driver: AppDriver): OrderListFragment {
        val page = ordersPage(driver)
        return page.fragmentList[page.requireView().findViewById<androidx.viewpager.widget.ViewPager>(
            com.ralrarix.smart.buyer.order.R.id.vp_order_list).currentItem] as OrderListFragment
    }

    /** What the selected status page shows. */
    fun shown(driver: AppDriver): List<String> = Screen.texts(currentList(driver).requireView())

    fun rows(driver: AppDriver): RecyclerView = currentList(driver).requireView().findViewById(com.ralrarix.smart.buyer.order.R.id.rv_view)

    fun refreshLayout(driver: AppDriver): SmartRefreshLayout =
        currentList(driver).requireView().findViewById(com.ralrarix.smart.buyer.order.R.id.refresh_layout)

    fun tab(driver: AppDriver, name: String) {
        Screen.click(driver, name)
        driver.settle()
    }
}
