/*
 * Walks the account binding screen from a forced redirect to a bound card. The backend is seeded
 * with one main card, and the account's bindAccountFlag makes the app open AccountBindingActivity
 * after launch. The test first triggers the ID-length error and a wrong-password refusal, then
 * retries with the right password. Next it enters the SMS code the backend recorded and waits for
 * MainActivity. It finally checks the stored binding account id, the backend calls made, and the
 * mine tab.
 */
package jobs.login

import backend.LoginCalls
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.ui.AccountBindingActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A user who must bind the market's main card is sent to account binding; the card is
 * checked, the SMS code is sent to the card's phone (its button counts down), and the card is bound:
 * the mine tab shows the trading account it opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class AccountBindingTest {
    @Test
    fun cardIsCheckedCodeSentAndBound() {
        val backend = Harness.backend
        val server = LoginCalls.of(backend)
        // The card's phone 13912345678 is where the code is sent; it appears masked on screen and
        // is used to read the SMS back.
        server.mainCard("600012345678", "123456", 1, "11010519491231002X", "13912345678")
        // This flag is what sends farmer01 to account binding instead of the main screen.
        backend.account("farmer01").bindAccountFlag = true
        Harness.signIn("farmer01")
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is AccountBindingActivity })
        val page = LoginPages(driver)

        // A 10-character ID number produces the 18-digit error. type settles for 200 ms, so the
        // error text can be read right after.
        page.type(R.id.account_binding_user_id_edit, "1101051949")
        assertEquals("身份证号应为18位", page.text(R.id.account_binding_user_id_error))
        page.type(R.id.account_binding_user_id_edit, "11010519491231002X")
        page.type(R.id.account_binding_main_card_edit, "600012345678")
        // 654321 differs from the card's 123456, so the first 下一步 is refused.
        page.type(R.id.account_binding_password_edit, "654321")
        page.tick(R.id.account_binding_warm_tips)
        page.tapText("下一步")
        driver.settle(until = { "主卡号或支付密码错误" in Screen.describe(driver) })
        page.tapText("我知道了")

        page.type(R.id.account_binding_password_edit, "123456")
        page.tapText("下一步")
        // Matches the masked phone followed by a seconds count, for example 139****5678 then 60s,
        // which shows the code was sent and the countdown runs.
        driver.settle(until = { Screen.describe(driver).contains(Regex("139\\*\\*\\*\\*5678.*\\d+s")) })
        // The code comes from the backend's record of the last SMS to that phone; a null result
        // would fail here.
        page.type(R.id.account_binding_verify_code_edit, server.lastSms("13912345678")!!)
        page.tapText("确认绑定")
        driver.settle(until = { "绑定成功" in Screen.describe(driver) })
        page.tapText("我知道了")
        driver.settle(until = { driver.top is MainActivity })

        // The locally stored binding account id must equal the backend account's id, which ties
        // the bound state to the server's account.
        assertEquals(backend.account("farmer01").accountId, LoginProvider.getInstance(Harness.app).bindingAccountId)
        // containsAll checks that each call happened but not their order or count.
        assertTrue(backend.calls().containsAll(listOf("sznp_bindAccountCheck", "sznp_accountVerifyCodeCountdown",
            "sznp_accountBindSendMsg", "sznp_accountBind")))

        // the mine tab shows the trading account that the binding opened
        assertTrue(Screen.click(driver, "我的"))
        // The card's phone showing on the mine tab is the sign that the trading account's data
        // loaded.
        driver.settle(until = { "13912345678" in Screen.describe(driver) })
        assertFalse(Screen.describe(driver), "未开户" in Screen.describe(driver))
    }
}
