package jobs.minesetting

import android.content.Intent
import android.widget.EditText
import backend.LoginCalls
import backend.OrderCartCalls
import com.ralrarix.smart.buyer.mine.ui.activity.VerifyCardActivity
import com.ralrarix.smart.buyer.mine.ui.dialog.VerifySuccessDialog
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import harness.WebEngine
import jobs.login.LoginPages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The buyer, signed in on the login screen, opens the wallet's record from the mine tab, whose
 * page asks the app to verify the card; the bound card and the reminder of the random amount show;
 * an empty amount is refused, a wrong one shows the backend's message, the right one verifies the
 * card and the success dialog leads to the wallet page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class VerifyCardTest {
    @Test
    fun wrongAmountShowsTheMessageRightAmountVerifies() {
        OrderCartCalls.of(Harness.backend).openAccount(Mine.PIN, OrderCartCalls.BUYER)
        val card = Mine.calls.bindCard(Mine.PIN, "张三", "工商银行", "东郊支行", "6222020012345678", "0.37", 1_700_000_000_000)
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        LoginPages(driver).passwordLogin("13800138000", "abc123")
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })
        Mine.tap(driver, "我的") { "查看资金流水" in Mine.texts(driver) }
        Mine.tap(driver, "查看资金流水") { driver.top is JDWebBaseActivity && WebEngine.webView(driver) != null }
        // the wallet page's script: window.JDWebView.asyncToNative({businessType: openPage, params: {url}})
        WebEngine.asyncToNative(WebEngine.webView(driver)!!, "router://com.jd.jlstudio/openPage",
            JSONObject().put("url", "native://certificationMoney?appType=buyer"))
        driver.settle(until = { driver.top is VerifyCardActivity && "张三 | 工商银行(5678) | 我们已于" in Mine.texts(driver) })
        val amount = Screen.find(driver.top!!.window.decorView) { it is EditText }!!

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
        assertEquals(listOf(MainActivity::class.java, JDWebBaseActivity::class.java), driver.activities.map { it.javaClass })
    }

    @Test
    fun anAmountWithoutItsLeadingZeroVerifies() {
        OrderCartCalls.of(Harness.backend).openAccount(Mine.PIN, OrderCartCalls.BUYER)
        val card = Mine.calls.bindCard(Mine.PIN, "张三", "工商银行", "东郊支行", "6222020012345678", "0.37", 1_700_000_000_000)
        Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        driver.settle()
        Mine.open<VerifyCardActivity>(driver, "/buyer/VerifyCardActivity")
        driver.settle(until = { "张三 | 工商银行(5678) | 我们已于" in Mine.texts(driver) })
        val amount = Screen.find(driver.top!!.window.decorView) { it is EditText }!! as EditText

        // ".37" reads as 0.37: the field shows it so
        Mine.type(amount, ".37")
        assertEquals("0.37", amount.text.toString())
        Mine.tap(driver, "验证")
        assertEquals(1, card.cardStatus)
    }
}
