/*
 * Exercises the waiter's chat window from both ends of the link. Customer clients send texts or
 * hand-built packets through the chat server, and the tests wait on the server's stored messages
 * before opening JSLChattingActivity with the waiter's key, the customer's pin and the customer
 * app. On the window they check earlier messages show, that typed text and a smiley picked from
 * the board get sent, and that picking a smiley replaces the selected text. Further checks cover a
 * goods card with empty data not stopping later messages from showing, the title bar's menu and
 * back button, and the quick-phrase panel's close.
 */
package jobs.imui

import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrarix.smart.im.ui.JSLChatListActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.util.SmilyParser
import jobs.imcore.ImSdk
import jobs.imv2.ShopChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/**
 * The chat window of a waiter with a customer shows the conversation so far (a message
 * the customer sent before), and a text typed into the input and sent reaches the customer through
 * the chat server; a smiley picked from the smiley board goes into the input and is sent with the
 * board's send button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ChatWindowTest {
    private val waiter = "waiter-window"
    private val buyer = "buyer-window"

    @Test
    fun historyShowsAndATextIsSent() {
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer(buyer)
        try {
            customer.sendText(waiter, ImSdk.WAITER_APP, "请问化肥什么时候发货？")
            // Polls once a second until the customer's text is stored for this pair.
            ImSdk.await("the message delivered", step = Duration.ofSeconds(1)) {
                ImSdk.server.messages(buyer, waiter).isNotEmpty()
            }

            val driver = AppDriver()
            val chat = Intent(Harness.app, JSLChattingActivity::class.java)
                .putExtra("myPin", ImSdk.key(waiter))
                .putExtra("UID", buyer)
                .putExtra("APP", ImSdk.CUSTOMER_APP)
            driver.start(chat)
            // Matches a substring, so the row may carry extra text around the message.
            driver.settle(until = { Screen.texts(driver.top!!.window.decorView).any { "化肥什么时候发货" in it } })

            val input = driver.top!!.findViewById<EditText>(dd.ddui.R.id.chatting_custom_et)
            input.setText("明天上午发货")
            check(Screen.click(driver, "发送")) { Screen.describe(driver) }
            ImSdk.await("the text on the server", step = Duration.ofSeconds(1)) {
                // Looks in the waiter-to-customer direction for a body whose content is the typed
                // text.
                ImSdk.server.messages(waiter, buyer).any {
                    it.getAsJsonObject("body")?.get("content")?.asString == "明天上午发货"
                }
            }
            driver.settle(until = { Screen.texts(driver.top!!.window.decorView).any { "明天上午发货" in it } })
            // The earlier message still shows after sending.
            assertTrue(Screen.texts(driver.top!!.window.decorView).any { "化肥什么时候发货" in it })
        } finally {
            customer.close()
        }
    }

    @Test
    fun aGoodsCardWithUnreadableDataLeavesTheChatShowing() {
        ImSdk.signIn("waiter-card")
        val customer = ImSdk.customer("buyer-card")
        try {
            // a goods/order card (template 40100021) whose data has no card in it, then a text
            customer.send(JsonObject().apply {
                addProperty("type", "chat_message"); addProperty("id", UUID.randomUUID().toString().replace("-", "")); addProperty("ver", "4.1")
                add("from", JsonObject().apply { addProperty("pin", customer.pin); addProperty("app", customer.app) })
                add("to", JsonObject().apply { addProperty("pin", "waiter-card"); addProperty("app", ImSdk.WAITER_APP) })
                add("body", JsonObject().apply {
                    addProperty("type", "template2"); addProperty("content", "[商品]")
                    add("template", JsonObject().apply { addProperty("nativeId", "40100021") })
                    // One empty object: the template is named, but nothing in the data can be read
                    // as a card.
                    add("data", JsonParser.parseString("[{}]"))
                })
            })
            customer.sendText("waiter-card", ImSdk.WAITER_APP, "这个还有货吗？")
            // Exactly two stored, the card and the text, before the window opens.
            ImSdk.await("both delivered") { ImSdk.server.messages("buyer-card", "waiter-card").size == 2 }
            val driver = AppDriver()
            driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
                .putExtra("myPin", ImSdk.key("waiter-card")).putExtra("UID", "buyer-card").putExtra("APP", ImSdk.CUSTOMER_APP))
            // The text after the card shows, so the unreadable card did not stop the rows behind
            // it.
            driver.settle(until = { "这个还有货吗？" in Screen.texts(driver.top!!.window.decorView) })
        } finally {
            customer.close()
        }
    }

    @Test
    fun aSmileyPickedFromTheBoardIsSent() {
        val driver = AppDriver()
        // The returned client keeps every packet delivered to it in received, which the await
        // below searches.
        val customer = ShopChat.customerChat(driver, "buyer-smiley", "在吗？")

        check(Screen.click(driver, "表情")) { Screen.describe(driver) }
        driver.settle()
        // while the board shows, 键盘 stands in the place of 表情
        assertEquals(listOf("键盘"), QuickReplies.texts(driver).filter { it == "表情" || it == "键盘" })
        check(Screen.click(driver, Harness.app.getString(dd.ddui.R.string.dd_emoji_classic_tag))) { Screen.describe(driver) }
        // Found through the parent of the emoji buttons' layout, searched again on each call.
        val board = { Screen.find(driver.top!!.window.decorView) { it.id == dd.ddui.R.id.emoji_button_layout }!!.parent as android.view.View }
        driver.settle(until = { Harness.app.getString(dd.ddui.R.string.dd_emoji_classic_title) in Screen.texts(board()) })
        // the board's first smiley: the row after the page's title
        val smiley = SmilyParser.getInstance().smilyData.first().mText
        board().findViewById<androidx.recyclerview.widget.RecyclerView>(dd.ddui.R.id.emoji_board_panel_list)!!.getChildAt(1)
            .findViewById<android.view.View>(dd.ddui.R.id.chatting_smily_icon)!!.performClick()
        // Picking puts the smiley's text into the input and sends nothing yet.
        assertEquals(smiley, QuickReplies.input(driver).text.toString())
        board().findViewById<android.view.View>(dd.ddui.R.id.emoji_send_btn)!!.performClick()
        ImSdk.await("the customer gets the smiley") {
            // Matches a chat_message whose body content equals the smiley's text.
            customer.received.any { it.get("type").asString == "chat_message" && it.getAsJsonObject("body").get("content").asString == smiley }
        }
        check(Screen.click(driver, "键盘")) { Screen.describe(driver) }
        // Switching back to the keyboard brings 表情 back as the only label of the pair.
        assertEquals(listOf("表情"), QuickReplies.texts(driver).filter { it == "表情" || it == "键盘" })
    }

    @Test
    fun aSmileyReplacesTheTextSelectedInTheInput() {
        val driver = AppDriver()
        ShopChat.customerChat(driver, "buyer-smiley-sel", "在吗？")
        check(Screen.click(driver, "表情")) { Screen.describe(driver) }
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(dd.ddui.R.string.dd_emoji_classic_tag))) { Screen.describe(driver) }
        val board = { Screen.find(driver.top!!.window.decorView) { it.id == dd.ddui.R.id.emoji_button_layout }!!.parent as android.view.View }
        driver.settle(until = { Harness.app.getString(dd.ddui.R.string.dd_emoji_classic_title) in Screen.texts(board()) })
        // "午发" of the typed text is selected when the smiley is picked
        QuickReplies.input(driver).setText("明天上午发货")
        // In "明天上午发货", 3 to 5 covers the characters at indexes 3 and 4; replacing them leaves
        // "明天上" before the smiley and "货" after it.
        QuickReplies.input(driver).setSelection(3, 5)
        val smiley = SmilyParser.getInstance().smilyData.first().mText
        board().findViewById<androidx.recyclerview.widget.RecyclerView>(dd.ddui.R.id.emoji_board_panel_list)!!.getChildAt(1)
            .findViewById<android.view.View>(dd.ddui.R.id.chatting_smily_icon)!!.performClick()
        assertEquals("明天上" + smiley + "货", QuickReplies.input(driver).text.toString())
    }

    @Test
    fun theTitleBarsMoreOpensTheChatMenuAndBackClosesTheChat() {
        val driver = AppDriver()
        ShopChat.customerChat(driver, "buyer-menu", "在吗？")
        // the title bar's 更多 comes before the input bar's (which opens the plugin board)
        check(Screen.click(driver, "更多")) { Screen.describe(driver) }
        // Robolectric's shadow of the application keeps the latest popup window shown.
        val menu = shadowOf(Harness.app).latestPopupWindow
        assertTrue(menu.isShowing)
        // The menu holds a single entry.
        assertEquals(listOf("复制用户名"), Screen.texts(menu.contentView))
        menu.dismiss()
        check(Screen.click(driver, "返回")) { Screen.describe(driver) }
        // Back from the title bar lands on the chat list.
        driver.settle(until = { driver.top is JSLChatListActivity })
    }

    @Test
    fun theQuickPhrasePanelsCloseClosesIt() {
        val driver = AppDriver()
        ShopChat.customerChat(driver, "buyer-phrases", "在吗？")
        QuickReplies.openPanel(driver)
        check(Screen.click(driver, "关闭")) { Screen.describe(driver) }
        // The panel counts as closed once its setting view is gone from the screen.
        driver.settle(until = { QuickReplies.view(driver, dd.ddui.R.id.chatting_bottom_quick_bottom_setting) == null })
    }
}
