package jobs.imv2

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import dd.ddui.R
import com.ralrarix.smart.im.ui.JSLChatListActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.chat.widget.DDSwipeListView
import jobs.imcore.ImSdk
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The seller's chat list (message tab -> the platform button): the sessions that the
 * chat server keeps for the shop's account, each with its last message and unread count; a new
 * message moves its session to the top; the title's more menu marks all read; a tap on a session
 * opens the chat with that customer, and a text sent there is the session's last message. The
 * title's 筛选 opens the filter by marks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ChatListTest {
    private val driver = AppDriver()

    private fun list(): ListView? =
        (driver.top as? JSLChatListActivity)?.let { Screen.find(it.window.decorView) { v -> v is DDSwipeListView } as? ListView }

    /** The rows of the chat list, top first, each as its last message and unread count ("" when none). */
    private fun rows(): List<Pair<String, String>> {
        val list = list() ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
            val message = row.findViewById<TextView>(R.id.last_msg) ?: return@mapNotNull null
            val unread = row.findViewById<TextView>(R.id.new_msg_count)
            message.text.toString() to (if (unread.isShown) unread.text.toString() else "")
        }
    }

    @Test
    fun theChatListShowsTheServersSessionsAndANewMessageMovesItsSessionUp() {
        // the seller's shop (3001) signs in to the chat server as the seller's own account
        ShopChat.account()
        val apple = ImSdk.customer("buyer-apple")
        val pear = ImSdk.customer("buyer-pear")
        apple.sendText(Seller.PIN, ImSdk.WAITER_APP, "红富士还有货吗？")
        ImSdk.await("the first kept by the server") { ImSdk.server.messages(Seller.PIN, "buyer-apple").size == 1 }
        Thread.sleep(1000) // the sessions' times have whole seconds: the second message comes a second later
        pear.sendText(Seller.PIN, ImSdk.WAITER_APP, "鸭梨多少钱一斤？")
        ImSdk.await("both kept by the server") { ImSdk.server.messages(Seller.PIN, "buyer-pear").size == 1 }

        ShopChat.openChatList(driver)
        driver.settle(until = { rows().size == 2 })
        assertEquals(listOf("鸭梨多少钱一斤？" to "1", "红富士还有货吗？" to "1"), rows())

        apple.sendText(Seller.PIN, ImSdk.WAITER_APP, "要十箱")
        driver.settle(until = { rows() == listOf("要十箱" to "2", "鸭梨多少钱一斤？" to "1") })

        // the title's more menu: "all read" clears the unread counts
        ShopChat.tapTitle(driver, "更多")
        val menu = shadowOf(Harness.app).latestPopupWindow
        assertTrue(menu.isShowing)
        val allRead = Screen.find(menu.contentView) { it is TextView && it.text.toString() == "全部标为已读" }
        generateSequence(allRead) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        driver.settle(until = { rows().map { it.second } == listOf("", "") })

        // the account under the title opens its state picker: online, busy, offline
        check(Screen.click(driver, Seller.PIN)) { Screen.describe(driver) }
        val states = shadowOf(Harness.app).latestPopupWindow
        assertTrue(states.isShowing)
        assertEquals(listOf("在线", "忙碌", "离线"), Screen.texts(states.contentView))
        states.dismiss()

        // a tap on a session opens the chat window with that customer
        list()!!.getChildAt(0).findViewById<View>(R.id.item_chat_list_swipe_context).performClick()
        driver.settle(until = { driver.top is JSLChattingActivity })
        assertEquals("buyer-apple", driver.top!!.intent.getStringExtra("UID"))

        // a text the shop sends there is the session's last message from the send itself (the
        // server keeps it, but its acks, the resend's too, are lost), then in the list
        ImSdk.server.withholdAcks("chat_message", 2)
        assertFalse("发送" in Screen.texts(driver.top!!.window.decorView)) // it shows once there is text
        driver.top!!.findViewById<EditText>(R.id.chatting_custom_et).setText("有货，发您十箱")
        check(Screen.click(driver, "发送")) { Screen.describe(driver) }
        ImSdk.await("the text on the server") { ImSdk.server.messages(Seller.PIN, "buyer-apple").size == 3 }
        ImSdk.await("the session's last message") {
            ChatListService.queryByAppPin(Harness.app, ImSdk.key(Seller.PIN), CommonUtil.formatAppPin("buyer-apple", ImSdk.CUSTOMER_APP))?.msgContent == "有货，发您十箱"
        }
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top is JSLChatListActivity && rows() == listOf("有货，发您十箱" to "", "鸭梨多少钱一斤？" to "") })

        // apple's session marked red (8): the title's filter by the red mark shows it alone
        ChatListService.updateFilter(Harness.app, ImSdk.key(Seller.PIN), CommonUtil.formatAppPin("buyer-apple", ImSdk.CUSTOMER_APP), 8)
        ShopChat.tapTitle(driver, "筛选")
        val marks = { Screen.windows(driver.top!!).map { it.second }.firstOrNull { it.findViewById<View>(R.id.bt_dd_dialog_custom_sign_send) != null } }
        driver.settle(until = { marks() != null })
        marks()!!.findViewById<View>(R.id.iv_dd_dialog_custom_sign_red).performClick()
        marks()!!.findViewById<View>(R.id.bt_dd_dialog_custom_sign_send).performClick()
        driver.settle(until = { rows() == listOf("有货，发您十箱" to "") })
    }

    @Test
    fun theTitlesFilterOpensTheFilterByMarks() {
        ShopChat.account()
        ShopChat.openChatList(driver)
        ShopChat.tapTitle(driver, "筛选")
        driver.settle(until = { Screen.windows(driver.top!!).any { (_, root) -> "按标记筛选" in Screen.texts(root) } })
    }
}
