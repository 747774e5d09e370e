/*
 * Opens the 未结算 tab with one order, makes the next list call fail, and checks the error view and
 * that its 重新加载 brings the order back.
 */
package jobs.ordercart

import backend.OrderCartCalls
import harness.Harness
import harness.Screen
import jobs.ordercart.OrderScreens.CARD_ABC
import jobs.ordercart.OrderScreens.PIN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the orders page rests on: a failed list call offers a reload. */
@RunWith(RobolectricTestRunner::class)
class OrderListErrorsTest {

    @Test
    fun aFailedListOffersAReload() {
        OrderScreens.buyerWithCards().addOrder(PIN, CARD_ABC, OrderCartCalls.UNSETTLED, "苹果")
        val driver = OrderScreens.openOrders()
        OrderScreens.tab(driver, "未结算")

        // failNext affects only the next call of that name, so the pull-to-refresh below fails and
        // the reload after it succeeds.
        Harness.backend.failNext("sznp_seller_queryAccountOrderList", "500", "服务繁忙")
        OrderScreens.refreshLayout(driver).autoRefresh()
        driver.settle()
        assertTrue(OrderScreens.shown(driver).containsAll(listOf("网络异常，请检查网络后重试", "重新加载")))

        Screen.click(driver, "重新加载")
        driver.settle()
        // The first text of the page is the order's number again, so the list is showing orders
        // once more.
        assertEquals(listOf("订单编号：NO20230001"), OrderScreens.shown(driver).take(1))
    }
}
