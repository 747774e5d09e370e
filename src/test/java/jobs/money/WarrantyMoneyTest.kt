/*
 * Checks the warranty-money payment twice against the backend's wallet. The first attempt, with
 * too little balance, must end on the failure page and leave the deposit unpaid; after money is
 * transferred in, the same taps end on the success page. Each attempt taps 我已付款, then the
 * confirmation's 确认缴纳, and awaitPage waits for the web page that the outcome starts.
 */
package jobs.money

import com.ralrarix.smart.seller.wallet.ui.ShopTaskWarrantyMoneyActivity
import harness.AppDriver
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The seller's warranty money is paid from the wallet after a second confirmation; with too
 * little balance the payment fails and nothing is taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class WarrantyMoneyTest {
    @Test
    fun paidAfterConfirmingTwiceOnlyWithEnoughBalance() {
        Money.calls.openWallet(Money.PIN, 0, "东郊农资店", "800.00")
        // 1000 is asked against the 800.00 held, so the page warns before any tap.
        Money.calls.askDeposit(Money.PIN, "1000")
        Money.signIn(buyer = false)
        val driver = AppDriver()
        Money.open<ShopTaskWarrantyMoneyActivity>(driver, "/wallet/ShopTaskWarrantyMoneyActivity")
        assertTrue(Money.shown(driver), Money.shown(driver).contains("余额不足，当前可用余额800.00元"))
        Money.tap(driver, "我已付款")
        assertTrue(Money.shown(driver), Money.shown(driver).contains("确认缴纳保证金吗？"))
        Screen.click(driver, "确认缴纳")
        var page = awaitPage(driver)
        assertTrue(page, page.endsWith("/payment-failed"))
        assertFalse(Money.calls.wallet(Money.PIN).depositPaid)

        // 800 + 500 = 1300 covers the 1000, which leaves the 300.00 checked below.
        Money.calls.transferIn(Money.PIN, "500")
        // Opened again for the second attempt.
        Money.open<ShopTaskWarrantyMoneyActivity>(driver, "/wallet/ShopTaskWarrantyMoneyActivity")
        Money.tap(driver, "我已付款")
        Screen.click(driver, "确认缴纳")
        page = awaitPage(driver)
        assertTrue(page, page.endsWith("/payment-successful"))
        assertTrue(Money.calls.wallet(Money.PIN).depositPaid)
        assertEquals(BigDecimal("300.00"), Money.calls.wallet(Money.PIN).balance)
    }

    /** The url of the web page the payment's outcome opens. */
    private fun awaitPage(driver: AppDriver): String {
        var started: android.content.Intent? = null
        // Polls for up to 30 s and keeps the intent of the first started activity taken.
        Money.await { driver.takeStarted()?.intent?.also { started = it } != null }
        return started!!.getStringExtra("url")!!
    }
}
