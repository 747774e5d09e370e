package jobs.imv2

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog
import jobs.imcore.ImSdk
import jobs.imcore.RawClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * A red packet that a customer sends shows in the chat; tapping it grabs it on the
 * chat server, and the red-packet dialog shows the amount and wishes the server answers; the row
 * then reads "received".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RedPacketTest {
    private val waiter = "waiter-red"
    private val buyer = "buyer-red"

    @Test
    fun aRedPacketOpensWithTheAmountTheServerGives() {
        val driver = AppDriver()
        val customer = RedPacketChat.open(driver, waiter, buyer, "rp-1", "8.88", "恭喜发财")
        try {
            val dialog = RedPacketChat.grab(driver, "恭喜发财")
            val texts = Screen.texts(dialog.requireView())
            assertTrue(texts.toString(), "8.88元" in texts && "恭喜发财" in texts && "${buyer}的红包" in texts)
            assertTrue(dialog.requireView().findViewById<View>(R.id.dialog_red_packet_failed_layout).visibility != View.VISIBLE)
            dialog.dismiss()
            driver.settle(until = { RedPacketChat.state(driver, "恭喜发财") == "红包已领取" })
            assertEquals("红包已领取", RedPacketChat.state(driver, "恭喜发财"))
        } finally {
            customer.close()
        }
    }
}

/** Test support of the red-packet tests: a chat with a customer who sends red packets. */
object RedPacketChat {
    /** Signs the waiter and the customer in, has the customer send the red packet, opens the chat. */
    fun open(driver: AppDriver, waiter: String, buyer: String, id: String, amount: String, wishing: String): RawClient {
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer(buyer)
        send(customer, waiter, id, amount, wishing)
        driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
            .putExtra("myPin", ImSdk.key(waiter)).putExtra("UID", buyer).putExtra("APP", ImSdk.CUSTOMER_APP))
        driver.settle(until = { row(driver, wishing) != null })
        return customer
    }

    /** The customer sends a red packet (a template message "red_packet"), held by the server unless told. */
    fun send(customer: RawClient, waiter: String, id: String, amount: String, wishing: String, held: Boolean = true) {
        if (held) ImSdk.server.redPacket(id, customer.pin, amount, wishing)
        val data = """[{"redpacket":{"id":"$id","title":"$wishing","state":0,"sender":{"pin":"${customer.pin}","app":"${customer.app}"}}}]"""
        val count = ImSdk.server.messages(customer.pin, waiter).size
        customer.send(JsonObject().apply {
            addProperty("type", "chat_message"); addProperty("id", UUID.randomUUID().toString().replace("-", ""))
            addProperty("ver", "4.1")
            add("from", JsonObject().apply { addProperty("pin", customer.pin); addProperty("app", customer.app) })
            add("to", JsonObject().apply { addProperty("pin", waiter); addProperty("app", ImSdk.WAITER_APP) })
            add("body", JsonObject().apply {
                addProperty("type", "template2"); addProperty("content", "[红包]")
                add("template", JsonObject().apply { addProperty("nativeId", "red_packet") })
                add("data", JsonParser.parseString(data) as JsonArray)
            })
        })
        ImSdk.await("the red packet kept") { ImSdk.server.messages(customer.pin, waiter).size > count }
    }

    /** The chat's red-packet row with this title. */
    fun row(driver: AppDriver, wishing: String): View? = Screen.find(driver.top!!.window.decorView) {
        it.id == R.id.chat_item_red_packet_background &&
            (it.parent as View).findViewById<TextView>(R.id.chat_item_red_packet_title).text == wishing
    }?.parent as View?

    /** What the row with this title says under it. */
    fun state(driver: AppDriver, wishing: String): String? =
        row(driver, wishing)?.findViewById<TextView>(R.id.chat_item_red_packet_desc)?.text?.toString()

    /** Taps the red packet with this title. */
    fun tap(driver: AppDriver, wishing: String) =
        row(driver, wishing)!!.findViewById<View>(R.id.chat_item_red_packet_background).performClick()

    /** The red-packet dialog on the screen, if one is. */
    fun dialog(driver: AppDriver): RedPacketDialog? =
        fragments((driver.top as FragmentActivity).supportFragmentManager).filterIsInstance<RedPacketDialog>().firstOrNull { it.view != null }

    /** Taps the red packet with this title and returns the dialog that opens. */
    fun grab(driver: AppDriver, wishing: String): RedPacketDialog {
        tap(driver, wishing)
        driver.settle(until = { dialog(driver) != null })
        return dialog(driver)!!
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + runCatching { fragments(it.childFragmentManager) }.getOrDefault(emptyList()) }
}
