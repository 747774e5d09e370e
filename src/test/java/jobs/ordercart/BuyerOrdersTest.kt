package jobs.ordercart

import backend.OrderCartCalls
import com.ralrarix.smart.buyer.order.ui.OrderDetailActivity
import harness.Harness
import harness.Screen
import jobs.ordercart.OrderScreens.CARD_ABC
import jobs.ordercart.OrderScreens.CARD_ICBC
import jobs.ordercart.OrderScreens.PIN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1, 2 and 4: the buyer's orders of each status, paged and refreshed, and an order's detail. */
@RunWith(RobolectricTestRunner::class)
class BuyerOrdersTest {

    @Test
    fun ordersOfEachStatusArePagedRefreshedAndOpen() {
        val orders = OrderScreens.buyerWithCards()
        orders.addOrder(PIN, CARD_ICBC, OrderCartCalls.FROZEN, "梨").apply { sellerName = "梨园"; frozenAmount = "300.00" }
        for (i in 1..21) orders.addOrder(PIN, CARD_ABC, OrderCartCalls.UNSETTLED, "苹果$i").sellerName = "果园$i"
        val driver = OrderScreens.openOrders()

        // the first tab, settled orders, sends the user to the bill center
        assertTrue(OrderScreens.shown(driver).contains("已结算订单请到账单中心查看"))
        OrderScreens.tab(driver, "未结算")
        assertEquals(listOf("订单编号：NO20230022", "卖方名称", "果园21", "商品名称", "苹果21"), OrderScreens.shown(driver).take(5))
        assertEquals(20, OrderScreens.rows(driver).adapter!!.itemCount)

        // pulling up loads the next page
        OrderScreens.refreshLayout(driver).autoLoadMore()
        driver.settle()
        assertEquals(21, OrderScreens.rows(driver).adapter!!.itemCount)

        // an order made meanwhile comes first after a pull to refresh, which starts from page 1 again
        orders.addOrder(PIN, CARD_ABC, OrderCartCalls.UNSETTLED, "香蕉").sellerName = "蕉园"
        OrderScreens.refreshLayout(driver).autoRefresh()
        driver.settle()
        assertEquals(listOf("订单编号：NO20230023", "卖方名称", "蕉园"), OrderScreens.shown(driver).take(3))
        assertEquals(20, OrderScreens.rows(driver).adapter!!.itemCount)

        OrderScreens.tab(driver, "已冻结")
        assertEquals(listOf("订单编号：NO20230001", "卖方名称", "梨园", "商品名称", "梨", "300.00"), OrderScreens.shown(driver).take(6))

        // Tapping an order opens its detail, as the backend tells it
        Screen.click(driver, "订单编号：NO20230001")
        driver.settle(until = { driver.top is OrderDetailActivity })
        driver.settle()
        val detail = Screen.describe(driver)
        listOf("订单详情", "NO20230001", "已冻结", "梨园", "梨", CARD_ICBC, "300.00").forEach { assertTrue(it, detail.contains(it)) }
        assertTrue(Harness.backend.calls().contains("sznp_seller_queryAccountOrderInfo"))
    }
}
