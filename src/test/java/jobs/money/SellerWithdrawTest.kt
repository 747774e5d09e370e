package jobs.money

import androidx.fragment.app.FragmentActivity
import backend.SellerCalls
import com.ralrarix.smart.seller.wallet.R
import com.ralrarix.smart.seller.wallet.ui.BalanceWithdrawalActivity
import com.ralrarix.smart.seller.wallet.ui.dialog.BalanceWithdrawalSuccessDialog
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/**
 * Seller: the bound card and the balance show; an empty amount and an amount over the
 * balance are refused, a good one is withdrawn from the balance the backend keeps, with one
 * success dialog also after the screen is recreated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SellerWithdrawTest {
    /** A signed-in seller with 500.00 in the wallet and a bound card opens the withdrawal page. */
    private fun openWithdrawal(driver: AppDriver): BalanceWithdrawalActivity {
        Money.calls.openWallet(Money.PIN, 0, "东郊农资店", "500.00")
        SellerCalls.of(Harness.backend).card(Money.PIN, "SC1", "农业银行", "6228480011112222", "东郊农资店")
        Money.signIn(buyer = false)
        return Money.open<BalanceWithdrawalActivity>(driver, "/seller/BalanceWithdrawalActivity")
    }

    @Test
    fun overBalanceRefusedGoodAmountWithdrawn() {
        val driver = AppDriver()
        val screen = openWithdrawal(driver)
        assertTrue(Money.shown(driver), Money.shown(driver).contains("农业银行(2222)"))
        assertTrue(Money.shown(driver), Money.shown(driver).contains("500.00"))

        Money.tap(driver, "提现")
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast())

        val amount = screen.findViewById<android.view.View>(R.id.etWithdraw)
        Money.type(amount, "600")
        Money.tap(driver, "提现")
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals(BigDecimal("500.00"), Money.calls.wallet(Money.PIN).balance)

        Money.type(amount, "200")
        Money.tap(driver, "提现")
        assertNotNull(User.dialog<BalanceWithdrawalSuccessDialog>(driver))
        assertEquals(BigDecimal("300.00"), Money.calls.wallet(Money.PIN).balance)
        // the dialog's 关闭 ends the withdrawal on the wallet page
        Money.tap(driver, "关闭")
        assertTrue(driver.settle(until = { driver.top?.intent?.getStringExtra("url") == "https://agri-market.example/wallet" }))
    }

    @Test
    fun recreatedScreenKeepsOneSuccessDialog() {
        val driver = AppDriver()
        val screen = openWithdrawal(driver)
        Money.type(screen.findViewById<android.view.View>(R.id.etWithdraw), "200")
        Money.tap(driver, "提现")
        assertNotNull(User.dialog<BalanceWithdrawalSuccessDialog>(driver))
        screen.recreate()
        Money.await { driver.top !== screen }
        assertEquals(1, User.all((driver.top as FragmentActivity).supportFragmentManager).count { it is BalanceWithdrawalSuccessDialog })
    }
}
