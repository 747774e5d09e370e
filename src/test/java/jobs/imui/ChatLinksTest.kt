/*
 * Drives the screens a chat links to against the harness backend: a customer's order list, one
 * order's detail and a goods web page. Each test signs the waiter in and seeds orders, products or
 * pages through ImCalls and Harness.backend. It then starts an activity with AppDriver, settles
 * until an expected text or activity is on top, and clicks a list row or view to move to the next
 * screen. The third test has a customer client send a template2 order card into the chat, then
 * taps the card and checks which customer the detail page is opened for.
 */
package jobs.imui

import android.content.Intent
import android.view.View
import android.widget.ListView
import backend.ImCalls
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.ActivityOrderDetail
import jd.dd.waiter.ui.ActivityOrderList
import jd.dd.waiter.ui.ActivityWeb
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The customer's orders in the shop (the order list the chat opens for the customer it
 * talks to), one order's detail from the shop's backend, and the web page of a goods item of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ChatLinksTest {
    private val waiter = "waiter-links"
    private val buyer = "buyer-links"

    @Test
    fun theCustomersOrderOpensWithItsGoodsPage() {
        ImSdk.signIn(waiter)
        val shop = ImCalls.of(Harness.backend)
        // The product's url points at a page on the same backend, so the goods tap at the end has
        // something to load; the next line serves the text that the last settle looks for.
        shop.product(1001, "复合肥50kg", "128.00").url = Harness.backend.url("/web/goods_1001.html")
        Harness.backend.page("/web/goods_1001.html", "复合肥50kg 商品详情")
        // Order 880001 belongs to the buyer and holds product 1001 with quantity 2; its total,
        // address and item name are what the detail check later reads.
        shop.order("880001", buyer, "256.00", "等待付款").item(1001, 2).apply { address = "山东省济南市历城区"; nickname = "老王" }
        // Belongs to another customer, so a list opened for the buyer must leave it out, which the
        // assert after the first settle checks.
        shop.order("880002", "someone-else", "9.00", "已完成")

        val driver = AppDriver()
        // Opens the list for the buyer under the customer app, for the waiter's key, in the way a
        // chat would open it.
        driver.start(ActivityOrderList.getIntent(Harness.app, buyer, ImSdk.CUSTOMER_APP, ImSdk.key(waiter)))
        driver.settle(until = { "880001" in texts(driver) })
        assertTrue("880002" !in texts(driver))
        val orders = driver.top!!.findViewById<ListView>(dd.ddui.R.id.list_order)
        // Clicks position 1 and child 1, not 0; the test relies on the row for 880001 sitting at
        // that index.
        orders.performItemClick(orders.getChildAt(1), 1, 0)

        driver.settle(until = { driver.top is ActivityOrderDetail && "订单号：880001" in texts(driver) })
        // The total shows with a ¥ prefix, and the item's name comes from product 1001 attached by
        // item(1001, 2).
        assertTrue(texts(driver).containsAll(listOf("¥256.00", "山东省济南市历城区", "复合肥50kg")))
        val goods = driver.top!!.findViewById<ListView>(dd.ddui.R.id.list)
        // In the goods list, unlike the order list, the item is clicked at position 0.
        goods.performItemClick(goods.getChildAt(0), 0, 0)

        // texts also reads driver.web, so text from the loaded page counts toward the match.
        driver.settle(until = { driver.top is ActivityWeb && texts(driver).any { "复合肥50kg 商品详情" in it } })
    }

    @Test
    fun aClosedOrdersShopRemarkOpensAsTheShopsRemark() {
        ImSdk.signIn(waiter)
        // A closed order that carries both the customer's remark and the shop's remark, so the
        // dialog can be checked for showing only one of them.
        ImCalls.of(Harness.backend).order("880003", buyer, "30.00", "已完成").apply { remark = "请用纸箱"; venderRemark = "已发顺丰"; orderStatus2 = 5 }

        val driver = AppDriver()
        driver.start(ActivityOrderList.getIntent(Harness.app, buyer, ImSdk.CUSTOMER_APP, ImSdk.key(waiter)))
        driver.settle(until = { "880003" in texts(driver) })
        val orders = driver.top!!.findViewById<ListView>(dd.ddui.R.id.list_order)
        orders.performItemClick(orders.getChildAt(1), 1, 0)
        driver.settle(until = { driver.top is ActivityOrderDetail && "已发顺丰" in texts(driver) })

        // The shop-remark view opens a dialog rather than a new activity, so the next settle waits
        // on ShadowDialog.
        driver.top!!.findViewById<View>(dd.ddui.R.id.remarkVender).performClick()
        driver.settle(until = { ShadowDialog.getLatestDialog()?.isShowing == true })
        val remark = Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The dialog must hold the shop's remark and not the customer's; the message shows
        // everything it read.
        assertTrue(remark.toString(), "已发顺丰" in remark && "请用纸箱" !in remark)
    }

    @Test
    fun anOrderCardInTheChatOpensTheOrderForThatCustomer() {
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer(buyer)
        try {
            // Counts existing messages first, so the await below waits for this card and not for
            // earlier traffic.
            val count = ImSdk.server.messages(buyer, waiter).size
            // Built by hand because sendText only builds text bodies.
            customer.send(JsonObject().apply {
                addProperty("type", "chat_message"); addProperty("id", "order-card-1"); addProperty("ver", "4.1")
                add("from", JsonObject().apply { addProperty("pin", buyer); addProperty("app", ImSdk.CUSTOMER_APP) })
                add("to", JsonObject().apply { addProperty("pin", waiter); addProperty("app", ImSdk.WAITER_APP) })
                add("body", JsonObject().apply {
                    addProperty("type", "template2"); addProperty("content", "[订单]")
                    add("template", JsonObject().apply { addProperty("nativeId", "40100021") })
                    // Card data with an order-number label and a price label, as a one-element
                    // array.
                    add("data", JsonParser.parseString("""[{"portalData":{"card":{"tlLable":"订单号：880004","blLabel":"¥12.00"}}}]"""))
                })
            })
            ImSdk.await("the order card kept") { ImSdk.server.messages(buyer, waiter).size > count }
            val driver = AppDriver()
            driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
                .putExtra("myPin", ImSdk.key(waiter)).putExtra("UID", buyer).putExtra("APP", ImSdk.CUSTOMER_APP))
            // A lambda, so each call searches again; the card's view exists only once the message
            // list has drawn.
            val card = { Screen.find(driver.top!!.window.decorView) { it.id == dd.ddui.R.id.chat_item_consult_order_layout } }
            driver.settle(until = { card() != null })
            card()!!.performClick()
            driver.settle(until = { driver.top is ActivityOrderDetail })
            // the order page is for the customer of the chat, under the customer's app
            assertEquals(buyer, driver.top!!.intent.getStringExtra("userPin"))
            assertEquals(ImSdk.CUSTOMER_APP, driver.top!!.intent.getStringExtra("userApp"))
        } finally {
            customer.close()
        }
    }

    /**
     * Reads the top activity's views plus the driver's web content as one list of strings.
     */
    private fun texts(driver: AppDriver) = Screen.texts(driver.top!!.window.decorView, driver.web)
}
