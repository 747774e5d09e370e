/*
 * Checks the top-up dialog: a wallet is seeded on the backend, and the buyer's withdrawal activity
 * is opened only to host the dialog. The dialog is handed out by the router and shown on the
 * host's fragment manager. Then its text, the copy button's toast and the clipboard's content are
 * checked.
 */
package jobs.money

import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import com.ralrarix.smart.buyer.wallet.ui.BalanceWithdrawalActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Top up: the top-up dialog shows the account the wallet is held under, for a transfer
 * from the bank; its number is copied for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class TopUpTest {
    @Test
    fun dialogShowsTheWalletAccountAndCopiesIt() {
        // The backend returns the wallet, and its accountNo is the number expected both on the
        // screen and on the clipboard.
        val wallet = Money.calls.openWallet(Money.PIN, 2, "张三", "50.00")
        Money.signIn()
        val driver = AppDriver()
        val host = Money.open<BalanceWithdrawalActivity>(driver, "/buyer/BalanceWithdrawalActivity")
        // The dialog is reached through the router's service lookup, not by a tap.
        JDRouter.getService(DialogFragment::class.java, "/buyer/TopUpFragmentDialog")
            .show(host.supportFragmentManager, "topUpFragmentDialog")
        driver.settle()
        val shown = Money.shown(driver)
        assertTrue(shown, shown.contains("交通银行") && shown.contains("张三") && shown.contains(wallet.accountNo))

        Money.tap(driver, "复制账号")
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(wallet.accountNo, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
