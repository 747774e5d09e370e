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
 * Job 5: the buyer's messages (route /buyer/BuyerMessageFragment) list the chats with their unread
 * counts; opening one opens its chat page, and the chat is read on the next fetch.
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
        val driver = HomeTest.main("/buyer/BuyerMessageFragment")
        val list = { HomeTest.listWith(driver.top!!.window.decorView, "丰收农资") }
        assertTrue(driver.settle { list() != null })
        val texts = Screen.texts(list()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("丰收农资", "请注意查收", "2", "绿源种业", "1")))
        assertTrue(texts.indexOf("丰收农资") < texts.indexOf("绿源种业"))

        Screen.click(driver, "丰收农资")
        assertTrue(driver.settle { !Screen.texts(list()!!).contains("2") })
        assertEquals(listOf("farmer01/v1"), home.readChats())
        assertEquals("http://127.0.0.1/web/chat?venderId=v1", driver.takeStarted()?.intent?.getStringExtra("url") ?: driver.top!!.intent.getStringExtra("url"))
    }
}
