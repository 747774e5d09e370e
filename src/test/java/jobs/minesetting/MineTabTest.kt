/*
 * Seeds the backend with a buyer account carrying a masked phone and a wallet balance of 1024.50,
 * then signs in through Mine.signIn and opens MainActivity on the mine tab. It waits for the
 * formatted balance, then checks the phone, the entries and the backend calls the tab made. Each
 * tapped entry's start is taken from the driver and checked by class name only, so later taps
 * still land on the tab. The customer service entry shows its phone in place.
 */
package jobs.minesetting

import android.content.Intent
import backend.MoneyCalls
import backend.OrderCartCalls
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The "mine" tab shows the user and the wallet from the backend; its entries open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MineTabTest {
    @Test
    fun showsAccountAndWalletAndEachEntryOpensItsScreen() {
        // The account and wallet are set before signing in and starting, since the tab reads them
        // from the backend when it loads.
        OrderCartCalls.of(Harness.backend).openAccount(Mine.PIN, OrderCartCalls.BUYER).phoneNumber = "138****0001"
        MoneyCalls.of(Harness.backend).wallet(Mine.PIN).balance = BigDecimal("1024.50")
        Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        // 1024.50 is shown with a thousands separator as "1,024.50"; waiting for it also waits for
        // the wallet request to finish.
        driver.settle(until = { "1,024.50" in Mine.texts(driver) })
        val screen = Mine.texts(driver)
        assertTrue(screen, screen.contains("138****0001") && screen.contains("修改密码") && screen.contains("平台客服"))
        // containsAll checks that both calls were made, in any order.
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_accountBindPageCheck", "sznp_accountBindDetail")))

        Screen.click(driver, "平台协议")
        // The intent is only inspected, not started, so the mine tab stays on top for the next
        // taps.
        val web = driver.takeStarted()!!.intent
        assertEquals("com.ralrarix.smart.webview.ui.JDWebBaseActivity", web.component?.className)
        // marketId=1 comes from the setBuyerMarketId(1) done by Mine.signIn.
        assertTrue(web.getStringExtra("url")!!.contains("/agreement-list?marketId=1"))

        Screen.click(driver, "修改密码")
        assertEquals("com.ralrarix.smart.buyer.setting.ui.ChangePasswordActivity", driver.takeStarted()!!.intent.component?.className)

        Screen.click(driver, "账户设置")
        assertEquals("com.ralrarix.smart.buyer.setting.ui.SettingActivity", driver.takeStarted()!!.intent.component?.className)

        Screen.click(driver, "平台客服")
        // This entry starts no activity; settle lets the phone text appear on the current screen.
        driver.settle()
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("客服电话："))
    }
}
