package jobs

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import chatserver.ChatServer
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.config.ConfigCenter
import jobs.home.HomeTest.tabs
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen's tabs show and switch pages; buyer and seller get their own tabs (the
 * buyer's: home, shops, scan, messages, mine; README "The buyer's main screen"); the chat is
 * signed in on the seller's side only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MainTabsTest {
    @Test
    fun tabsSwitchPagesAndEachRoleHasItsOwn() {
        Harness.signInSeller("farmer01")
        LoginProvider.getInstance(Harness.app).setIsBuyerRole(true)
        // signed in on the chat server, and (after a sign-in) the app's chat has taken it up, as a user sees it online
        val signedIn = { ChatServer.get()!!.isSignedIn("farmer01", ConfigCenter.DEFAULT_CLIENT_APP) }
        val online = { signedIn() && ImSdk.isOnline("farmer01") }
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        assertEquals(listOf("首页 (selected)", "店铺", "扫一扫", "消息", "我的"), tabs(driver))

        // each tab shows its own page, none a blank one for a screen that the app does not hold
        val main = driver.top as MainActivity
        for (tab in listOf("店铺", "消息", "我的")) {
            Screen.click(driver, tab)
            driver.settle()
            val page = main.supportFragmentManager.findFragmentByTag(main.mViewModel.currentRoute.value)!!
            assertTrue(tab, page.javaClass != Fragment::class.java && !page.isHidden)
        }
        assertEquals(listOf("首页", "店铺", "扫一扫", "消息", "我的 (selected)"), tabs(driver))
        assertEquals("/buyer/MineFragment", main.mViewModel.currentRoute.value)
        val pages = main.supportFragmentManager
        assertTrue(!pages.findFragmentByTag("/buyer/MineFragment")!!.isHidden)
        assertTrue(pages.findFragmentByTag("/buyer/HomeFragment")!!.isHidden)

        // the user becomes a seller (as the web page's toSellerMain does) and main opens again
        LoginProvider.getInstance(Harness.app).setIsBuyerRole(false)
        JDRouter.build(main, "/main/MainActivity")
            .withExtras(Bundle().apply { putString("tab_position", "/seller/MineFragment") }).navigation()
        driver.settle()
        assertEquals(listOf("首页", "消息", "我的 (selected)"), tabs(driver))
        assertEquals("/seller/MineFragment", (driver.top as MainActivity).mViewModel.currentRoute.value)

        assertTrue(driver.settle(until = online))

        // the role entries switch role: the seller's mine opens the buyer's mine, each home the other's home;
        // the chat is signed out on the buyer side and in again on the seller's
        for ((tap, expected) in listOf(
            "切换买家" to listOf("首页", "店铺", "扫一扫", "消息", "我的 (selected)"),
            "首页" to listOf("首页 (selected)", "店铺", "扫一扫", "消息", "我的"),
            "切换卖家" to listOf("首页 (selected)", "消息", "我的"),
            "切换买家" to listOf("首页 (selected)", "店铺", "扫一扫", "消息", "我的")
        )) {
            Screen.click(driver, tap)
            val seller = expected.size == 3
            assertTrue(tap, driver.settle { driver.top is MainActivity && tabs(driver) == expected && if (seller) online() else !signedIn() })
        }
        assertTrue(LoginProvider.getInstance(Harness.app).isBuyerRole)
    }
}
