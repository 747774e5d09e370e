package jobs.imv2

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch
import jd.dd.waiter.v2.data.model.SearchModel
import jd.dd.waiter.v2.data.pojo.SearchResultPojo
import jd.dd.waiter.v2.gui.activities.AddressBookActivity
import jd.dd.waiter.v2.gui.activities.SecondSearchActivity
import jobs.imcore.ImSdk
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search over what the shop's chat SDK stored: from the chat list's search bar, a name
 * that matches nothing shows the empty words, a word of two messages of one customer gives that
 * chat's hit with its count, which lists both messages;
 * from the address book's search, a contact is found by the name the shop gave him. Then the rules of the search model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SearchTest {
    private val driver = AppDriver()

    private fun texts(): List<String> = Screen.texts(driver.top!!.window.decorView)

    /**
     * Customers write to the shop (customer pin to text); returns once the shop's SDK stored them
     * all. Each test uses customers and words of its own (the SDK and the server live on in the JVM).
     */
    private fun write(vararg texts: Pair<String, String>) {
        val clients = texts.map { it.first }.distinct().associateWith { ImSdk.customer(it) }
        texts.forEach { (pin, text) -> clients.getValue(pin).sendText(Seller.PIN, ImSdk.WAITER_APP, text) }
        texts.forEach { (pin, text) ->
            ImSdk.await("\"$text\" stored by the shop") { search(text).orEmpty().any { it.contactsPin == pin } }
        }
    }

    /** The search model's message-text search, as SearchPresenter runs it. */
    private fun search(word: String): List<SearchResultPojo>? {
        var result: List<SearchResultPojo>? = null
        var done = false
        SearchModel().searchChat(Harness.app, ImSdk.key(Seller.PIN), word) { _, list -> result = list; done = true }
        ImSdk.await("the search of $word") { done }
        return result
    }

    private fun type(word: String) =
        driver.top!!.findViewById<EditText>(R.id.search_title_search_et).setText(word)

    @Test
    fun aWordOfStoredMessagesIsFoundPerChat() {
        ShopChat.account()
        val list = ShopChat.openChatList(driver)
        write("buyer-apple" to "红富士还有货吗？", "buyer-pear" to "鸭梨多少钱一斤？", "buyer-apple" to "红富士要十箱")

        list.findViewById<View>(R.id.chat_list_main_search_rl).performClick()
        driver.settle(until = { driver.top is ActivityRecentChattingSearch })
        type("老王")
        driver.settle(until = { Harness.app.getString(R.string.dd_tips_search_result_no_data) in texts() })
        assertTrue(Screen.click(driver, "清除"))
        assertEquals("", driver.top!!.findViewById<EditText>(R.id.search_title_search_et).text.toString())
        type("红富士")
        driver.settle(until = { "2条相关聊天记录" in texts() })
        assertTrue("鸭梨多少钱一斤？" !in texts())
        assertTrue(Screen.click(driver, "2条相关聊天记录"))
        driver.settle(until = { driver.top!!.findViewById<RecyclerView>(R.id.search_second_rv)?.childCount == 2 })
        assertTrue(texts().containsAll(listOf("红富士还有货吗？", "红富士要十箱")))
    }

    @Test
    fun aRosterCustomerIsFoundByTheNameTheShopGaveHimAndOpens() {
        // the shop's customers are of the app jsl.<shop id>.customer (the SDK's login sets it so)
        ShopChat.account().apply {
            labels["5"] = "大客户"
            rosters["buyer-grape@jsl.3001.customer"] = JsonParser.parseString(
                """{"pin":"buyer-grape","app":"jsl.3001.customer","labelId":"5","note":"葡萄老张"}"""
            ).asJsonObject
        }
        ShopChat.openChatList(driver)
        ShopChat.tapTitle(driver, "通讯录")
        driver.settle(until = { driver.top is AddressBookActivity })
        assertTrue(Screen.click(driver, "搜索"))
        driver.settle(until = { driver.top is SecondSearchActivity })
        type("老张")
        driver.settle(until = { texts().containsAll(listOf("buyer-grape", "葡萄老张")) })
        driver.top!!.findViewById<RecyclerView>(R.id.search_second_rv).getChildAt(0).performClick()
        driver.settle(until = { driver.top is JSLChattingActivity })
        assertEquals("buyer-grape", driver.top!!.intent.getStringExtra("UID"))
    }

    @Test
    fun theMessageSearchFindsOnlyTheStoredMessagesWithTheWordOnePerChat() {
        ShopChat.account()
        ShopChat.openChatList(driver)
        write("buyer-plum" to "李子甜不甜啊", "buyer-peach" to "桃子几块一斤啊", "buyer-plum" to "李子要五斤")

        val hits = search("几块")!!
        assertEquals(listOf("buyer-peach"), hits.map { it.contactsPin })
        assertEquals(listOf("桃子几块一斤啊"), hits.map { it.msgContent })
        val plum = search("李子")!!.single()
        assertEquals("buyer-plum", plum.contactsPin)
        assertEquals(2, plum.msgCount)
        assertEquals(setOf("李子甜不甜啊", "李子要五斤"), plum.msgList.map { it.content }.toSet())
        assertEquals(setOf("buyer-plum", "buyer-peach"), search("啊")!!.map { it.contactsPin }.toSet())
        assertNull(search("香蕉"))
    }
}
