package jobs.money

import backend.OrderCartCalls
import com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.ui.OpenWalletActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import harness.WebEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A user without a wallet opens one from the mine tab's 查看资金流水 page, which asks the app
 * to (toSelectOpenWallet): the page asks for its type first and leads to that type's page; a wallet
 * the backend holds as opened keeps its type and the other types cannot be chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class OpenWalletTest {
    @Test
    fun typeChosenOpensItsPageOpenedWalletKeepsItsType() {
        OrderCartCalls.of(Harness.backend).openAccount(Money.PIN, OrderCartCalls.BUYER)
        Money.signIn()
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity && "我的" in Money.shown(driver) })
        Money.tap(driver, "我的")
        driver.settle(until = { "查看资金流水" in Money.shown(driver) })
        Money.tap(driver, "查看资金流水")
        driver.settle(until = { driver.top is JDWebBaseActivity && WebEngine.webView(driver) != null })
        // the page's script: window.JDWebView.asyncToNative({businessType: openPage, params: {url}})
        WebEngine.asyncToNative(WebEngine.webView(driver)!!, "router://com.jd.jlstudio/openPage",
            JSONObject().put("url", "native://toSelectOpenWallet"))
        driver.settle(until = { driver.top is OpenWalletActivity })
        driver.settle()
        // the backend has no wallet status for the user (data null): the page is ready, nothing locked
        assertEquals(listOf("OpenWalletActivity"), Screen.windows(driver.top!!).map { it.first })
        assertTrue(driver.top!!.findViewById<PingfangBoldRadioButton>(R.id.rbPersonalWallet).isEnabled)
        Screen.click(driver, "立即开通")
        assertEquals("请选择钱包类型", ShadowToast.getTextOfLatestToast())
        Screen.click(driver, "个人钱包")
        Screen.click(driver, "立即开通")
        val page = driver.takeStarted()!!.intent
        assertEquals("https://farm-portal.example/open-wallet", page.getStringExtra("url"))

        Money.calls.openWallet(Money.PIN, 0, "东郊农资公司", "0")
        val opened = Money.open<OpenWalletActivity>(driver, "/wallet/OpenWalletActivity")
        val public = opened.findViewById<PingfangBoldRadioButton>(R.id.rbCompanyWalletPublic)
        assertTrue(public.isChecked && public.isEnabled)
        assertFalse(opened.findViewById<PingfangBoldRadioButton>(R.id.rbPersonalWallet).isEnabled)
        // 返回 closes the page
        Screen.click(driver, "返回")
        assertTrue(driver.settle(until = { opened.isFinishing }))
    }
}
