package jobs.money

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.MineSettingCalls
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.ui.BalanceWithdrawalActivity
import com.ralrarix.smart.buyer.wallet.ui.dialog.BalanceWithdrawalSuccessDialog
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
 * Buyer: the bound card and the balance show; an empty amount and an amount over the
 * balance are refused, a good one is withdrawn from the balance the backend keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class BuyerWithdrawTest {
    /** A signed-in buyer with 500.00 in the wallet and a checked card opens the withdrawal page. */
    private fun openWithdrawal(driver: AppDriver): BalanceWithdrawalActivity {
        Money.calls.openWallet(Money.PIN, 2, "张三", "500.00")
        MineSettingCalls.of(Harness.backend).bindCard(Money.PIN, "张三", "工商银行", "", "6222020012345678", "0.01", 0).cardStatus = 1
        Money.signIn()
        return Money.open<BalanceWithdrawalActivity>(driver, "/buyer/BalanceWithdrawalActivity")
    }

    @Test
    fun overBalanceRefusedGoodAmountWithdrawn() {
        val driver = AppDriver()
        val screen = openWithdrawal(driver)
        assertTrue(Money.shown(driver), Money.shown(driver).contains("工商银行(5678)"))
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
        assertTrue(driver.settle(until = { driver.top?.intent?.getStringExtra("url") == "https://wallet.example/my-wallet" }))
    }

    @Test
    fun successDialogOutlivesRecreation() {
        val driver = AppDriver()
        val screen = openWithdrawal(driver)
        Money.type(screen.findViewById<android.view.View>(R.id.etWithdraw), "200")
        Money.tap(driver, "提现")
        // the host comes back from its saved state (the app then restarts at its splash screen)
        screen.recreate()
        Money.await { driver.top !== screen }
        val dialogs = User.all((driver.top as FragmentActivity).supportFragmentManager).filterIsInstance<BalanceWithdrawalSuccessDialog>()
        // the restored dialog, and no second one for the result the screen gets again
        assertEquals(1, dialogs.size)
        assertEquals("提现已提交，预计到账工商银行", dialogs[0].requireView().findViewById<TextView>(R.id.buyer_withdrawal_prompt).text.toString())
    }
}
