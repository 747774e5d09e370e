package jobs.ordercart

import android.content.Intent
import backend.OrderCartCalls
import com.google.gson.Gson
import com.ralrarix.smart.adapter.openapp.ui.InterfaceActivity
import com.ralrarix.smart.buyer.order.ui.OrderDetailActivity
import com.ralrarix.smart.push.data.PushEntityResult
import harness.AppDriver
import harness.Harness
import harness.Screen
import harness.User
import jobs.ordercart.OrderScreens.CARD_ABC
import jobs.ordercart.OrderScreens.PIN
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An order's detail as the user reaches it from its status tab shows the amounts of its state
 * (the screen has no pay/cancel/confirm action: it shows what the backend tells). A cancelled order
 * shows what the buyer paid and got back, not the frozen or settlement amounts; a refused detail shows no order.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {

    @Test
    fun cancelledOrderShowsItsRefund() {
        OrderScreens.buyerWithCards().addOrder(PIN, CARD_ABC, OrderCartCalls.CANCELLED, "玉米").apply {
            sellerName = "玉米合作社"; goodsAmount = "120.00"; buyerActualAmount = "118.00"; refundAmount = "118.00"
            payTypeDesc = "银行卡支付"; unitPrice = "2.40"
        }
        val driver = OrderScreens.openOrders()
        OrderScreens.tab(driver, "已撤销")
        Screen.click(driver, "订单编号：NO20230001")
        driver.settle(until = { driver.top is OrderDetailActivity })
        driver.settle()

        val detail = Screen.describe(driver)
        // the buyer sees what was paid and refunded; the seller's goods amount and the frozen card stay hidden
        listOf("订单状态", "已撤销", "玉米合作社", "商品名称", "玉米", CARD_ABC, "¥2.40", "实付金额", "¥118.00", "退款金额", "银行卡支付").forEach { assertTrue(detail, detail.contains(it)) }
        assertFalse(detail, detail.contains("¥120.00") || detail.contains("¥-"))

        // the title bar's 返回 goes back to the list; a detail the backend refuses shows no order (nothing of an earlier one either)
        Screen.click(driver, "返回")
        driver.settle(until = { driver.top !is OrderDetailActivity })
        Harness.backend.failNext("sznp_seller_queryAccountOrderInfo", "1", "订单不存在")
        Screen.click(driver, "订单编号：NO20230001")
        driver.settle(until = { driver.top is OrderDetailActivity })
        driver.settle()
        assertFalse(Screen.describe(driver).contains("玉米合作社"))
    }

    /** A buyer taps an order's push (type 2) with the app closed: the app starts and opens /apollo/order_detail. */
    @Test
    fun orderPushOpensItsDetail() {
        val order = OrderScreens.buyerWithCards().addOrder(PIN, CARD_ABC, OrderCartCalls.SETTLED, "小麦").apply { sellerName = "麦田合作社" }
        Harness.signIn(PIN)
        val param = Gson().toJson(mapOf("bisId" to order.orderId, "userType" to "1", "bisType" to "2"))
        val push = Gson().fromJson(Gson().toJson(mapOf("extras" to mapOf("android_extra_param" to param))), PushEntityResult::class.java)
        val driver = AppDriver()
        driver.start(Intent(Harness.app, InterfaceActivity::class.java).putExtra("msg_obj", push))
        driver.settle(user = User::intoTheApp, until = { driver.top is OrderDetailActivity })
        driver.settle()
        assertTrue(Screen.describe(driver), Screen.describe(driver).contains("麦田合作社"))
    }
}
