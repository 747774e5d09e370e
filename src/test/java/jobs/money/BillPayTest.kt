package jobs.money

import android.content.Intent
import backend.LoginCalls
import backend.OrderCartCalls
import com.ralrarix.smart.billcenter.databinding.BillCenterPwdDlgFragmentBinding
import com.ralrarix.smart.billcenter.ui.JDJumpBillWebActivity
import com.ralrarix.smart.billcenter.ui.PwdFragmentDialog
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import harness.WebEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Pay a bill: the bill center's page asks the app to pay a bill (toPayModal); the password
 * dialog shows the account's main card and its 关闭 closes it unpaid; a wrong trading password is
 * refused, cleared and the dialog says so, the right one pays the bill and opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class BillPayTest {
    @Test
    fun wrongPasswordRefusedRightOnePaysAndOpensTheBill() {
        LoginCalls.of(Harness.backend).mainCard("6228480011112222", "135790", 1, "11010519491231002X", "13800138000")
        OrderCartCalls.of(Harness.backend).bindMainCard(Money.PIN, "6228480011112222", "13800138000")
        val bill = Money.calls.addBill(Money.PIN, System.currentTimeMillis() - 86_400_000L, "66.00").apply { freeTimeOver = true }
        Money.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/common/MainPageJDWebView"))
        driver.settle(until = { WebEngine.webView(driver) != null })

        // the page's script: window.JDWebView.asyncToNative({businessType: openPage, params: {url}})
        val askToPay = {
            WebEngine.asyncToNative(WebEngine.webView(driver)!!, "router://com.jd.jlstudio/openPage",
                JSONObject().put("url", "native://toPayModal?paramId=${bill.paramId}"))
            driver.settle(until = { "交易卡号：6228480011112222" in Money.shown(driver) })
        }
        askToPay()
        Money.tap(driver, "关闭")
        assertNull(Money.shown(driver), User.dialog<PwdFragmentDialog>(driver))
        assertFalse(bill.paid)

        askToPay()
        val password = User.binding<BillCenterPwdDlgFragmentBinding>(User.dialog<PwdFragmentDialog>(driver))!!.pwdEditText

        password.setText("000000")
        driver.settle(until = { password.text.isNullOrEmpty() && "交易密码错误" in Money.shown(driver) })
        assertFalse(bill.paid)

        password.setText("135790")
        driver.settle(until = { driver.top is JDJumpBillWebActivity })
        assertTrue(bill.paid)
        assertEquals(bill.paramId, driver.top!!.intent.getStringExtra("paramId"))
        assertTrue(driver.top!!.intent.getBooleanExtra("pay_success", false))
    }
}
