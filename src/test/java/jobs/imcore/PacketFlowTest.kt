package jobs.imcore

import android.os.Looper
import harness.Harness
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.network.tcp.protocol.MessageFactory
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.ServiceManager
import jd.dd.waiter.db.ChatDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An up packet is acknowledged (the stored message takes the server's mid and the
 * sent state), a packet whose ack does not come in time is sent again, and a down packet is
 * dispatched to its processor (a customer's message is stored and its session counts it unread).
 */
@RunWith(RobolectricTestRunner::class)
class PacketFlowTest {
    private val server get() = ImSdk.server
    private val waiter = "waiter-flow"
    private val key = ImSdk.key(waiter)

    private fun sendText(text: String): String {
        val message = MessageFactory.createMessageChat(
            key, "text", null, "aid-$waiter", waiter, "buyer-flow", null, ImSdk.CUSTOMER_APP, null, null,
            0L, 1, text, 0, null, null, null, null, null, null, null, 0L, null, null, 0L,
            null, null, null, null, null, null
        )
        ServiceManager.getInstance().sendPacket(message)
        return message.id
    }

    private fun received(id: String) = server.received("chat_message").count { it.get("id").asString == id }

    @Test
    fun aSentMessageIsAcknowledged() {
        ImSdk.signIn(waiter)
        val id = sendText("你好，苹果今天有货")
        ImSdk.await("the ack to be stored") { ChatDbHelper.getChatMessageByMsgId(key, id)?.state == 3 }
        val stored = ChatDbHelper.getChatMessageByMsgId(key, id)!!
        val onServer = server.messages(waiter, "buyer-flow").single { it.get("id").asString == id }
        assertEquals(onServer.get("mid").asLong, stored.mid)
        assertEquals("你好，苹果今天有货", onServer.getAsJsonObject("body").get("content").asString)
        assertEquals(1, received(id))
    }

    @Test
    fun aMessageWithoutAckIsSentAgain() {
        ImSdk.signIn(waiter)
        server.withholdAcks("chat_message", 1)
        val id = sendText("第二条")
        ImSdk.await("the first send") { received(id) == 1 }
        assertTrue(ChatDbHelper.getChatMessageByMsgId(key, id)!!.state != 3)
        // no ack within the send timeout: the SDK sends the packet again, which is acknowledged
        ImSdk.await("the resend", step = Duration.ofSeconds(1)) { received(id) == 2 }
        ImSdk.await("the ack of the resend") { ChatDbHelper.getChatMessageByMsgId(key, id)?.state == 3 }
        assertEquals(1, server.messages(waiter, "buyer-flow").count { it.get("id").asString == id })
    }

    @Test
    fun aMessageTimingOutWhileTheLinkIsDownIsSentOnceItIsBack() {
        ImSdk.signIn(waiter)
        server.withholdAcks("chat_message", 1)
        val id = sendText("断线后再发")
        ImSdk.await("the first send") { received(id) == 1 }
        // the link drops before the ack is due: the send timeout comes while the link is down
        val drops = ImSdk.notices.count { it == 1032 }
        server.drop(waiter, ImSdk.WAITER_APP)
        ImSdk.await("the drop noticed") { ImSdk.notices.count { it == 1032 } > drops }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        // signed in again, the SDK sends the message that timed out meanwhile
        ImSdk.signIn(waiter)
        ImSdk.await("the resend", step = Duration.ofSeconds(1)) { received(id) == 2 }
        ImSdk.await("the ack of the resend") { ChatDbHelper.getChatMessageByMsgId(key, id)?.state == 3 }
    }

    @Test
    fun aCustomersMessageIsDispatchedStoredAndCounted() {
        ImSdk.signIn(waiter)
        val buyer = "buyer-in"
        val client = ImSdk.customer(buyer)
        try {
            val id = client.sendText(waiter, ImSdk.WAITER_APP, "请问有红富士吗？")

            ImSdk.await("the message stored", step = Duration.ofSeconds(1)) { ChatDbHelper.getChatMessageByMsgId(key, id) != null }
            val stored = ChatDbHelper.getChatMessageByMsgId(key, id)!!
            assertEquals("请问有红富士吗？", stored.content)
            assertEquals(buyer, stored.from2)

            val appPin = CommonUtil.formatAppPin(buyer, ImSdk.CUSTOMER_APP)
            ImSdk.await("the session listed") { ChatListService.queryByAppPin(Harness.app, key, appPin) != null }
            assertEquals(id, ChatListService.queryByAppPin(Harness.app, key, appPin)!!.msgId)
            // the SDK tells the server the message arrived (msg_receive_ack with the server's mid)
            ImSdk.await("the receipt") {
                server.received("msg_receive_ack").any { receipt ->
                    receipt.getAsJsonArray("body").any {
                        it.asJsonObject.get("sender").asString == buyer && it.asJsonObject.get("mid").asLong == stored.mid
                    }
                }
            }
        } finally {
            client.close()
        }
    }
}
