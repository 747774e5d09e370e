package jobs.imui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jobs.imcore.ImSdk
import jobs.imv2.ShopChat
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * im-ui: retracting a message (撤回). The seller (message tab -> the chat list -> a customer's
 * chat) long-presses a text it sent and retracts it: its chat shows 你撤回了一条消息 in its place and
 * the customer gets the revoke naming that message; a message the customer retracts shows as
 * 对方撤回了一条消息 in the seller's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RevokeTest {
    private val buyer = "buyer-revoke"

    @Test
    fun aRetractedMessageShowsTheNoticeOnBothSides() {
        val driver = AppDriver()
        val customer = ShopChat.customerChat(driver, buyer, "苹果多少钱一斤？")
        val texts = { Screen.texts(driver.top!!.window.decorView) }

        driver.top!!.findViewById<EditText>(R.id.chatting_custom_et).setText("五块一斤")
        driver.top!!.findViewById<View>(R.id.chatting_bar_send_ib).performClick()
        ImSdk.await("the text on the server") { ImSdk.server.messages(Seller.PIN, buyer).size == 2 }
        val sent = ImSdk.server.messages(Seller.PIN, buyer).last().get("id").asString
        val bubble = { Screen.find(driver.top!!.window.decorView) { it is TextView && it.text.toString() == "五块一斤" } }
        // shown as sent (its progress gone): a message still sending offers no 撤回
        driver.settle(until = { (bubble()?.parent as View?)?.findViewById<View>(R.id.chat_item_right_text_pb)?.isShown == false })
        bubble()!!.performLongClick()
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(R.string.dd_retract_msg))) { Screen.describe(driver) }
        driver.settle(until = { Harness.app.getString(R.string.dd_revoke_self) in texts() })
        assertEquals(false, "五块一斤" in texts())
        ImSdk.await("the customer told") {
            customer.received.any { it.get("type").asString == "revoke_message" && it.getAsJsonObject("body").get("uuid").asString == sent }
        }

        val asked = customer.sendText(Seller.PIN, ImSdk.WAITER_APP, "发错了")
        driver.settle(until = { "发错了" in texts() })
        customer.revoke(asked, Seller.PIN, ImSdk.WAITER_APP)
        driver.settle(until = { Harness.app.getString(R.string.dd_revoke_other) in texts() })
        assertEquals(false, "发错了" in texts())
    }
}
