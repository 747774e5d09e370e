package jobs.seller

import com.ralrarix.smart.im.ui.JSLChatListActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The seller's message tab: the message entries with the backend's unread counts
 * (sznp_queryUnReadMessages); an entry opens its list, and back on the tab the counts are fetched again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MessageTabTest {
    private val driver = AppDriver()

    @Test
    fun theMessageTabShowsTheUnreadCountsAndOpensTheMessageLists() {
        Seller.openShop()
        Seller.me.unread["40"] = 3
        Seller.me.unread["50"] = 12
        Seller.signIn()
        val page = Seller.tab(driver, "/seller/MessageFragment")
        driver.settle(until = { Screen.texts(page.requireView()).containsAll(listOf("采购消息", "3", "备货消息", "12", "平台公告", "客服消息")) })

        Screen.click(driver, "采购消息")
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertTrue(driver.top!!.intent.getStringExtra("url")!!.startsWith("https://seller-portal.example/message-center?key=40"))

        // the seller read them there: back on the tab, the count is gone
        Seller.me.unread.remove("40")
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top is MainActivity && "3" !in Screen.texts(page.requireView()) })
        assertTrue(Screen.texts(page.requireView()).contains("12"))

        // the word 客服消息 is the chat entry's button: it opens the chat list
        assertTrue(Screen.click(driver, "客服消息"))
        driver.settle(until = { driver.top is JSLChatListActivity })
    }
}
