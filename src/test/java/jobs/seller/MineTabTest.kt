/*
 * Robolectric tests of the seller's mine tab. Each test sets the account data through Seller.me,
 * signs in, opens the tab by its route and waits for the loaded texts before asserting. The
 * shop-licence entry leads to the company licence page or the person licence page, depending on
 * the company type. Signing out in the settings returns to the login screen and also ends the
 * seller's session on the chat server.
 */
package jobs.seller

import chatserver.ChatServer
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.seller.mine.ui.LicenseInfoCompanyActivity
import com.ralrarix.smart.seller.mine.ui.LicenseInfoPersonActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.config.ConfigCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The seller's mine tab (shop, balance, the wallet page its 我的钱包 opens) and the licence page
 * its shop-type entry opens; its settings sign the seller out, their chat too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MineTabTest {
    private val driver = AppDriver()

    @Test
    fun theMineTabShowsTheShopAndBalanceAndOpensTheCompanyLicence() {
        Seller.openShop()
        Seller.me.availableBalance = "1,280.00"
        Seller.me.unavailableBalance = "300.00"
        Seller.me.licence.apply {
            companyName = "绿野农业有限公司"; licenseNo = "91370100MA3C000001"; licenseAdd = "济南市历城区"
            licenseArea = "蔬菜批发"; licenseStartDate = 1_546_344_000_000; licenseExpDate = 4_070_880_000_000
        }
        Seller.signIn()

        val mine = Seller.tab(driver, "/seller/MineFragment")
        // The balance comes from a request made after the tab shows, so its value is awaited
        // before the texts are read once.
        driver.settle(until = { "1,280.00" in Screen.texts(mine.requireView()) })
        val texts = Screen.texts(mine.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("绿野菜园", "13900001111", "可用余额", "1,280.00", "待入账", "300.00")))

        // the shop's licence entry (company type 1): the company licence, with the shop name, each value after its label
        Screen.click(driver, "店铺营业执照")
        driver.settle(until = { driver.top is LicenseInfoCompanyActivity && "绿野农业有限公司" in Seller.screen(driver) })
        val licence = Seller.screen(driver)
        // Each label and its value are separate texts, joined by " | " in the screen string, while
        // the dates share one text with their label; the expiry set above is expected to read 长期.
        assertTrue(licence, listOf("绿野菜园", "企业名称： | 绿野农业有限公司", "统一社会信用代码： | 91370100MA3C000001",
            "注册地址： | 济南市历城区", "开始日期：2019年01月01日", "截止日期：长期", "经营范围： | 蔬菜批发").all { it in licence })
    }

    @Test
    fun aPersonsShopOpensThePersonLicenceWithItsDeclaredGoods() {
        Seller.openShop()
        // Company type 2 turns the same entry into the person licence, which lists the declared
        // tags.
        Seller.me.companyType = 2
        Seller.me.licence.declareTags[1L] = "叶菜类"
        Seller.me.licence.declareTags[2L] = "根茎类"
        Seller.signIn()
        val mine = Seller.tab(driver, "/seller/MineFragment")
        driver.settle(until = { "绿野菜园" in Screen.texts(mine.requireView()) })
        Screen.click(driver, "店铺营业执照")
        driver.settle(until = { driver.top is LicenseInfoPersonActivity && "根茎类" in Seller.screen(driver) })
        assertTrue(Seller.screen(driver), "叶菜类" in Seller.screen(driver))
    }

    @Test
    fun theSellerSignsOutInTheSettingsAndTheChatSignsOutOnTheChatServer() {
        Harness.signInSeller(Seller.PIN)
        // Whether the chat server holds a session for the seller's pin and the default client app;
        // ChatServer.get() must not be null.
        val online = { ChatServer.get()!!.isSignedIn(Seller.PIN, ConfigCenter.DEFAULT_CLIENT_APP) }
        Seller.tab(driver, "/seller/MineFragment")
        // Waiting for the chat sign-in first means the later check for its absence proves a
        // sign-out, not a sign-in that never happened.
        driver.settle(until = online)
        // the word 我的钱包 is the wallet's button: it opens the wallet page
        assertTrue(Screen.click(driver, "我的钱包"))
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertEquals("https://farm-shop.example/wallet", driver.top!!.intent.getStringExtra("url"))
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top is MainActivity })
        Screen.click(driver, "设置")
        driver.settle(until = { "退出登录" in Seller.screen(driver) })
        Screen.click(driver, "退出登录")
        driver.settle(until = { "确定" in Seller.screen(driver) })
        Screen.click(driver, "确定")
        // The login screen and the ended chat session are awaited together.
        driver.settle(until = { driver.top is LoginActivity && !online() })
        assertEquals("", LoginProvider.getInstance(Harness.app).pin)
    }
}
