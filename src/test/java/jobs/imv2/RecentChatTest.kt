/*
 * Seeds one customer message through the chat server. It then opens the recent-chat page through
 * the seller router with the waiter's key, types a word into its search field and clicks the first
 * shown result. Finally it checks that the chat window opened for that customer.
 */
package jobs.imv2

import android.view.View
import android.widget.EditText
import com.ralrarix.smart.im.ui.RecentChatActivity
import dd.ddui.R
import harness.AppDriver
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jobs.imcore.ImSdk
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Recent chats (route /seller/RecentChatActivity with the waiter's key): a word typed
 * into its search finds the chat in which a customer wrote it, and a tap opens that chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RecentChatTest {
    @Test
    fun aWordFindsTheChatItCameInAndATapOpensIt() {
        val waiter = "waiter-recent"
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer("buyer-corn")
        customer.sendText(waiter, ImSdk.WAITER_APP, "玉米种子明天能到吗？")
        // The page is opened only after the server holds the message from buyer-corn to the
        // waiter.
        ImSdk.await("the message delivered") { ImSdk.server.messages("buyer-corn", waiter).isNotEmpty() }

        val driver = AppDriver()
        val page = Seller.open<RecentChatActivity>(driver, "/seller/RecentChatActivity") { putExtra("key_myKey", ImSdk.key(waiter)) }
        page.findViewById<EditText>(R.id.search_title_search_et).setText("玉米种子")
        // A result row is recognised by the view tag stored under expand_linear_layout_item_pojo,
        // not by its text, and it must be shown; the lambda runs again on each settle check.
        val found = { Screen.find(page.window.decorView) { it.getTag(R.id.expand_linear_layout_item_pojo) != null && it.isShown } }
        driver.settle(until = { found() != null })
        found()!!.performClick()
        driver.settle(until = { driver.top is JSLChattingActivity })
        assertEquals("buyer-corn", driver.top!!.intent.getStringExtra("UID"))
        // Closes the customer's client.
        customer.close()
    }
}
