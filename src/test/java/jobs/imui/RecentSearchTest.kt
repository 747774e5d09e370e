/*
 * Seeds two customer messages through the SDK's customer client and waits until the app's chat
 * store holds both. It then types a word into the recent-chat search and follows the hit into the
 * chat window. The customer client is closed in finally, so it is shut down even when an assertion
 * fails.
 */
package jobs.imui

import android.content.Intent
import android.widget.EditText
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The recent chats search (what the chat list's search bar opens): a word of a message
 * a customer sent finds that chat, and a tap on the hit opens the chat window with that customer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RecentSearchTest {
    private val waiter = "waiter-search"
    private val buyer = "buyer-search"

    @Test
    fun aWordOfARecentMessageFindsTheChatAndOpensIt() {
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer(buyer)
        try {
            val ids = listOf(customer.sendText(waiter, ImSdk.WAITER_APP, "尿素有现货吗？"), customer.sendText(waiter, ImSdk.WAITER_APP, "好的谢谢"))
            // Polls once a second for both returned ids in the waiter's local store; a search
            // before that could match nothing.
            ImSdk.await("the messages stored by the app", step = Duration.ofSeconds(1)) {
                ids.all { ChatDbHelper.getChatMessageByMsgId(ImSdk.key(waiter), it) != null }
            }

            val driver = AppDriver()
            // the chat list's search bar (DDUIHelper.openChatListSearchActivity)
            driver.start(Intent(Harness.app, ActivityRecentChattingSearch::class.java).putExtra("key_myKey", ImSdk.key(waiter)))
            driver.top!!.findViewById<EditText>(dd.ddui.R.id.search_title_search_et).setText("现货")
            // Waits for a text with the word and one with the buyer's pin, so the hit row exists
            // before it is clicked.
            driver.settle(until = { QuickReplies.texts(driver).any { "现货" in it } && QuickReplies.texts(driver).any { buyer in it } })
            Screen.click(driver, QuickReplies.texts(driver).first { buyer in it })
            driver.settle(until = { driver.top is JSLChattingActivity })
            driver.settle(until = { "尿素有现货吗？" in QuickReplies.texts(driver) })
            // The chat was opened for this buyer, judged by the UID extra it was started with.
            assertEquals(buyer, driver.top!!.intent.getStringExtra("UID"))
        } finally {
            customer.close()
        }
    }
}
