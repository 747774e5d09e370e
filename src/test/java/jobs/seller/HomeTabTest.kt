package jobs.seller

import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.scan.ui.ScanCodeVerificationActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The seller's home tab shows the business data, the orders by state and the notices from the backend;
 * each entry opens what its word names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class HomeTabTest {
    private val driver = AppDriver()

    @Test
    fun theHomeTabShowsBusinessDataAndNoticesAndANoticeOpensItsPage() {
        Seller.openShop()
        Seller.me.business[0][0].set("128", "12.5", 1)
        Seller.me.business[0][1].set("36", "3.1", 2)
        Seller.me.business[0][2].set("4520.50", "0", 0)
        Seller.me.business[1][0].set("902", "8.0", 1)
        Seller.me.waitAuditNum = 4
        for (i in 1..6) Seller.calls.notice("n$i", "公告", "市场通知$i", "")
        Harness.backend.account(Seller.PIN).shopStatus = 1 // an open shop: goods management shows
        Seller.signIn()

        val home = Seller.tab(driver, "/seller/HomeFragment")
        driver.settle(until = { "市场通知6" in Seller.screen(driver) })
        val texts = Screen.texts(home.requireView())
        // yesterday's figures with their change (up, down, flat: "--%"), then the last 7 days
        assertTrue(texts.toString(), texts.containsAll(listOf("昨日", "访客数", "128", "12.5%", "订单数", "36", "3.1%", "订单金额", "4520.50", "--%", "近7日", "902")))
        // the orders by state, with their counts
        assertTrue(texts.toString(), texts.containsAll(listOf("预订单", "待备货", "待出厅", "待审核", "4")))
        // the newest notices, at most four
        assertEquals(listOf("市场通知6", "市场通知5", "市场通知4", "市场通知3"), texts.filter { it.startsWith("市场通知") })
        assertTrue("东郊市场" in texts)

        Screen.click(driver, "市场通知5")
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertTrue(driver.top!!.intent.getStringExtra("url")!!.startsWith("https://web.example/notice-details?id=n5&marketId=1"))

        // each entry opens its own page: the scanner, and the web pages by their words
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top is MainActivity })
        Screen.click(driver, "扫码核销")
        driver.settle(until = { driver.top is ScanCodeVerificationActivity })
        driver.top!!.onBackPressed()
        for ((word, page) in listOf("商品管理" to "commodity-manage?", "促销活动" to "promotion-list?venderId=1&",
                "结算管理" to "settlement-management?", "销售订单" to "sales-order?marketId", "预订单" to "purchase?",
                "待备货" to "sales-order?orderType=1&", "待出厅" to "sales-order?orderType=2&", "待审核" to "sales-order?orderType=3&",
                "经营数据" to "business?", "全部公告" to "notice-lists?")) {
            driver.settle(until = { driver.top is MainActivity })
            Screen.click(driver, word)
            driver.settle(until = { driver.top is JDWebBaseActivity })
            assertTrue(word, driver.top!!.intent.getStringExtra("url")!!.startsWith("https://web.example/$page"))
            driver.top!!.onBackPressed()
        }
    }
}
