package jobs.ordercart

import backend.OrderCartCalls
import com.ralrarix.smart.buyer.order.ui.OrderDetailActivity
import harness.Harness
import harness.Screen
import jobs.ordercart.OrderScreens.CARD_ABC
import jobs.ordercart.OrderScreens.PIN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account service as the order screens call it for the account the backend tells: a
 * seller's trading account lists its orders by buyer, and an order's detail names the buyer.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {

    @Test
    fun sellerAccountSeesItsBuyers() {
        OrderCartCalls.of(Harness.backend).apply {
            openAccount(PIN, OrderCartCalls.SELLER)
            bindCard(PIN, CARD_ABC, "农业银行")
            addOrder(PIN, CARD_ABC, OrderCartCalls.UNSETTLED, "苹果").apply { buyerName = "张三"; sellerName = "果园" }
        }
        val driver = OrderScreens.openOrders()
        OrderScreens.tab(driver, "未结算")
        assertEquals(listOf("订单编号：NO20230001", "买方名称", "张三", "商品名称", "苹果"), OrderScreens.shown(driver).take(5))

        Screen.click(driver, "订单编号：NO20230001")
        driver.settle(until = { driver.top is OrderDetailActivity })
        driver.settle()
        val detail = Screen.describe(driver)
        listOf("未结算", "买方名称", "张三", CARD_ABC).forEach { assertTrue(detail, detail.contains(it)) }
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_seller_queryAccountOrderList", "sznp_seller_queryAccountOrderInfo")))
    }
}
