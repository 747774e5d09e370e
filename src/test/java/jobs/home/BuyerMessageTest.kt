package jobs.home

import backend.HomeCalls
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The buyer's message tab (route /buyer/BuyerMessageFragment) lists the chats with their
 * unread counts and the tab's badge shows their sum; opening one opens its chat page, and the chat
 * is read on the next fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class BuyerMessageTest {

    @Test
    fun chatsShowUnreadCountsAndOpeningOneReadsIt() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        home.message("farmer01", "v1", "丰收农资", "您的化肥已发货", 1_700_000_000_000)
        home.message("farmer01", "v1", "丰收农资", "请注意查收", 1_700_000_100_000)
        home.message("farmer01", "v2", "绿源种业", "新品上架", 1_600_000_000_000)
        val driver = HomeTest.main()
        val main = driver.top!!
        // the badge shows the unread sum from the start, before the message tab is opened
        assertTrue(driver.settle { HomeTest.tabs(driver) == listOf("首页 (selected)", "店铺", "扫一扫", "消息", "3", "我的") })
        Screen.click(driver, "消息")
        val list = { HomeTest.listWith(main.window.decorView, "丰收农资") }
        assertTrue(driver.settle { list() != null })
        val texts = Screen.texts(list()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("丰收农资", "请注意查收", "2", "绿源种业", "1")))
        assertTrue(texts.indexOf("丰收农资") < texts.indexOf("绿源种业"))
        assertTrue(driver.settle { HomeTest.tabs(driver) == listOf("首页", "店铺", "扫一扫", "消息 (selected)", "3 (selected)", "我的") })

        // opening the chat opens its web page and reads it; back on the list, the count is gone
        Screen.click(driver, "丰收农资")
        assertTrue(driver.settle { driver.top != main })
        assertTrue(driver.top!!.intent.getStringExtra("url")!!.endsWith("/web/chat_v1.html"))
        assertEquals(listOf("farmer01/v1"), home.readChats())
        driver.top!!.finish()
        assertTrue(driver.settle { driver.top == main && list()?.let { !Screen.texts(it).contains("2") } == true })
        assertTrue(driver.settle { HomeTest.tabs(driver) == listOf("首页", "店铺", "扫一扫", "消息 (selected)", "1 (selected)", "我的") })
    }
}
