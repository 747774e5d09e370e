package jobs.home

import backend.HomeCalls
import backend.OrderCartCalls
import com.ralrarix.smart.buyer.order.ui.OrderDetailActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page's order floor (p_order_info) asks the order query (/buyer/CmsQueryOrderFragment,
 * sznp_buyerOrderListPage) for the buyer's orders waiting for the settlement audit and shows them
 * with both counts; the pick-up tab asks again for the orders waiting for pick-up. A single order's
 * card shows its button's word, 查看订单, which opens the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class OrderFloorTest {

    private fun publishOrderFloor(home: HomeCalls) =
        home.publishPage("1", """{"pageFloor": [{"id": 5, "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 51, "code": "p_order_info", "index": 0,
              "publishStyle": {"moduleAttr": {"cols": 1}}, "modelData": []}]}]}""")

    @Test
    fun orderFloorShowsAuditOrdersThenPickupOrders() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        home.sku(701, "磷肥 25kg", "60.00")
        home.order("farmer01", 9001, "丰收农资", 7, 701, 2)
        home.order("farmer01", 9002, "绿源种业", 7, 701, 1)
        home.order("farmer01", 9003, "东方农资", 10, 701, 5)
        home.order("farmer02", 9004, "别人的店", 7, 701, 1)
        publishOrderFloor(home)
        val driver = HomeTest.main()
        val root = { driver.top!!.window.decorView }
        // both counts show; the horizontal list shows the first audit order (cols + 0.5 on screen)
        assertTrue(driver.settle { Screen.texts(root()).containsAll(listOf("待审核", "2", "待出厅", "1", "丰收农资")) })
        assertFalse(Screen.texts(root()).contains("东方农资"))
        assertFalse(Screen.texts(root()).contains("别人的店"))

        val calls = Harness.backend.calls().count { it == "sznp_buyerOrderListPage" }
        Screen.click(driver, "待出厅")
        assertTrue(driver.settle { Screen.texts(root()).let { it.contains("东方农资") && !it.contains("丰收农资") } })
        assertEquals(calls + 1, Harness.backend.calls().count { it == "sznp_buyerOrderListPage" })
    }

    @Test
    fun theSingleOrderCardsButtonOpensTheOrder() {
        HomeTest.buyer()
        val card = "6228480011112222"
        val orders = OrderCartCalls.of(Harness.backend)
        orders.openAccount("farmer01", OrderCartCalls.BUYER)
        orders.bindCard("farmer01", card, "农业银行")
        val order = orders.addOrder("farmer01", card, OrderCartCalls.UNSETTLED, "磷肥 25kg")
        val home = HomeCalls.of(Harness.backend)
        home.sku(701, "磷肥 25kg", "60.00")
        home.order("farmer01", order.orderId.toLong(), "丰收农资", 7, 701, 2)
        publishOrderFloor(home)
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        assertTrue(driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity && Screen.texts(driver.top!!.window.decorView).contains("丰收农资") }))

        assertTrue(Screen.click(driver, "查看订单"))
        assertTrue(driver.settle { driver.top is OrderDetailActivity && Screen.describe(driver).contains(order.orderNo) })
    }
}
