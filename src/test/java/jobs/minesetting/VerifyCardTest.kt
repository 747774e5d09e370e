package jobs.minesetting

import android.widget.EditText
import backend.LoginCalls
import com.ralrarix.smart.buyer.mine.ui.activity.VerifyCardActivity
import com.ralrarix.smart.buyer.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 2: the bound card and the reminder of the random amount show; an empty amount is refused, a
 * wrong one shows the backend's message, the right one verifies the card and the success dialog
 * leads to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class VerifyCardTest {
    @Test
    fun wrongAmountShowsTheMessageRightAmountVerifies() {
        val card = Mine.calls.bindCard(Mine.PIN, "张三", "工商银行", "东郊支行", "6222020012345678", "0.37", 1_700_000_000_000)
        Mine.signIn()
        val driver = AppDriver()
        val screen = Mine.open<VerifyCardActivity>(driver, "/buyer/VerifyCardActivity")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("张三 | 工商银行(5678) | 我们已于"))
        val amount = Screen.find(screen.window.decorView) { it is EditText }!!

        Mine.tap(driver, "验证")
        assertEquals("验证金额不能为空", ShadowToast.getTextOfLatestToast())

        Mine.type(amount, "0.73")
        Mine.tap(driver, "验证")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("验证金额不正确，还可尝试2次"))
        assertEquals(0, card.cardStatus)

        Mine.type(amount, "0.37")
        Mine.tap(driver, "验证")
        assertEquals(1, card.cardStatus)
        assertTrue(User.dialog<VerifySuccessDialog>(driver) != null)
        Screen.click(driver, "去钱包")
        // the wallet page asks the login SDK for its jump token with the user's session, then loads
        driver.settle(until = { driver.top is JDWebBaseActivity && "/my-wallet?" in Mine.texts(driver) })
        assertEquals("reqJumpToken", LoginCalls.of(Harness.backend).commands().last())
        assertEquals(listOf(JDWebBaseActivity::class.java), driver.activities.map { it.javaClass })
    }
}
