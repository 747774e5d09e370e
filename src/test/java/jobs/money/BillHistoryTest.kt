package jobs.money

import android.app.Activity
import backend.OrderCartCalls
import com.ralrarix.smart.billcenter.ui.BillCenterHistoryActivity
import com.ralrarix.smart.billcenter.ui.JDJumpBillWebActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.WebEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Bill center: the bill history lists the backend's bills; a bill still free to see opens
 * its page (/bill/JDJumpBillWebActivity); once its free time is over the user is told so and is
 * sent to the paid view on the main screen (/common/MainPageJDWebView).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class BillHistoryTest {
    @Test
    fun freeBillOpensItsPageOverdueBillGoesToThePaidView() {
        OrderCartCalls.of(Harness.backend).openAccount(Money.PIN, OrderCartCalls.BUYER)
        val bill = Money.calls.addBill(Money.PIN, System.currentTimeMillis() - 86_400_000L, "128.50")
        Money.signIn()
        val driver = AppDriver()
        Money.open<BillCenterHistoryActivity>(driver, "/billcenter/BillCenterHistoryActivity")
        driver.settle(until = { "订单号：${bill.queryPayId}" in Money.shown(driver) })
        assertTrue(Money.shown(driver), "账单金额" in Money.shown(driver) && "128.50" in Money.shown(driver))
        assertEquals(emptyList<Pair<String, String>>(), Screen.overlaps(driver.top!!.window.decorView))

        Money.tap(driver, "免费查看")
        driver.settle(until = { driver.top is JDJumpBillWebActivity && pageUrl(driver).isNotEmpty() })
        assertTrue(pageUrl(driver), "/reconciliation-message-detail" in pageUrl(driver) && "paramId=${bill.paramId}" in pageUrl(driver))

        driver.top!!.finish()
        driver.settle(until = { driver.top is BillCenterHistoryActivity })
        bill.freeTimeOver = true
        Money.tap(driver, "免费查看")
        assertTrue(Money.shown(driver), "查询时间超出范围" in Money.shown(driver))
        Money.tap(driver, "确定")
        driver.settle(until = { driver.top is MainActivity && pageUrl(driver).isNotEmpty() })
        assertTrue(pageUrl(driver), "/reconciliation-message-new" in pageUrl(driver) && "paramId=${bill.paramId}" in pageUrl(driver))

        // back on the list, the overdue bill reads 付费查看 and its 说明 mark shows the help
        driver.top!!.finish()
        driver.settle(until = { driver.top is BillCenterHistoryActivity })
        assertTrue(Money.shown(driver), "付费查看" in Money.shown(driver))
        Money.tap(driver, "说明")
        assertTrue(Money.shown(driver), "查询时间超出范围" in Money.shown(driver))
    }

    private fun pageUrl(driver: AppDriver): String {
        val activity: Activity = driver.top ?: return ""
        return WebEngine.webViews(activity.window.decorView).mapNotNull { driver.web.page(it)?.url }.firstOrNull() ?: ""
    }
}
