/*
 * Drives the seller's card verification screen under Robolectric against the test backend. The
 * test seeds the shop, a bound card with status 1, the amount paid to it and a verify date, then
 * signs in and opens the screen through the router with Seller.open. It types amounts into the
 * amountEdit view, which it reaches through the activity's binding by reflection. After each tap
 * it checks both the screen's text and the backend's cardStatus. All backend state is set before
 * the screen is opened.
 */
package jobs.seller

import com.ralrarix.smart.seller.mine.ui.VerifyCardActivity
import com.ralrarix.smart.seller.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Card verification. The seller types the amount paid to the card: a wrong amount shows the
 * backend's message under the field; the right one passes and the success dialog leads to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class VerifyCardTest {
    private val driver = AppDriver()

    /**
     * Reads the activity's mBinding field by reflection, searching superclasses too, then takes
     * the named view from that binding. It throws NoSuchFieldException if either name is absent.
     */
    private fun field(activity: VerifyCardActivity, name: String): android.view.View {
        return Seller.view(Seller.field(activity, "mBinding"), name)
    }

    @Test
    fun aWrongAmountShowsTheBackendsMessageAndTheRightOneShowsTheSuccessDialog() {
        Seller.openShop()
        Seller.calls.card(Seller.PIN, "BC01", "齐鲁银行", "6222 **** 8888", "绿野农业有限公司")
        Seller.me.cardStatus = 1
        Seller.me.paidAmount = "0.37"
        // The date is in epoch milliseconds: 1_700_050_000_000 is 15 November 2023 at 12:06:40
        // UTC, so it falls on the asserted day in any zone from UTC−12 to UTC+11.
        Seller.me.bankVerifyDate = 1_700_050_000_000
        Seller.signIn()

        val activity = Seller.open<VerifyCardActivity>(driver, "/seller/VerifyCardActivity")
        // Waits for the seeded bank name to appear before asserting on the date.
        driver.settle(until = { "齐鲁银行" in Seller.screen(driver) })
        assertTrue(Seller.screen(driver), "2023年11月15日" in Seller.screen(driver))

        (field(activity, "amountEdit") as android.widget.TextView).text = "0.5"
        harness.Screen.click(driver, "验证")
        driver.settle(until = { "验证金额不正确，请核对后重新输入" in Seller.screen(driver) })
        // A wrong amount ("0.5" against the seeded "0.37") must leave the backend's status at 3.
        assertEquals(3, Seller.me.cardStatus)

        (field(activity, "amountEdit") as android.widget.TextView).text = "0.37"
        harness.Screen.click(driver, "验证")
        // Success is awaited through the fragment tagged verifySuccessDialog rather than through
        // its text.
        driver.settle(until = { activity.supportFragmentManager.findFragmentByTag("verifySuccessDialog") is VerifySuccessDialog })
        assertEquals(2, Seller.me.cardStatus)

        assertTrue(Seller.screen(driver), "验证成功" in Seller.screen(driver))
        harness.Screen.click(driver, "去钱包")
        driver.settle(until = { driver.top is JDWebBaseActivity })
        // The wallet tap must open the web activity with the wallet address as its "url" extra.
        assertEquals("https://farm-market.example/wallet", driver.top!!.intent.getStringExtra("url"))
    }
}
