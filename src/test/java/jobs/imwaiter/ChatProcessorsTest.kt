package jobs.imwaiter

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import harness.Harness
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.db.ChatDbHelper
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The business processors turn down packets into stored state: each message of a
 * customer is stored and raises its session's unread count; a read receipt of the waiter's other
 * device (msg_read_ack from the waiter itself) marks them read and the count falls to zero.
 */
@RunWith(RobolectricTestRunner::class)
class ChatProcessorsTest {
    private val waiter = "waiter-proc"
    private val buyer = "buyer-proc"
    private val key = ImSdk.key(waiter)
    private val appPin get() = CommonUtil.formatAppPin(buyer, ImSdk.CUSTOMER_APP)

    private fun unread() = ChatListService.queryByAppPin(Harness.app, key, appPin)?.msgUnreadCount

    private fun uid(pin: String, app: String) = JsonObject().apply { addProperty("pin", pin); addProperty("app", app) }

    @Test
    fun messagesCountUnreadUntilReadOnAnotherDevice() {
        ImSdk.signIn(waiter)
        val client = ImSdk.customer(buyer)
        try {
            client.sendText(waiter, ImSdk.WAITER_APP, "在吗？")
            val last = client.sendText(waiter, ImSdk.WAITER_APP, "化肥怎么卖？")
            ImSdk.await("two unread", step = Duration.ofSeconds(1)) { unread() == 2 }

            val mid = ChatDbHelper.getChatMessageByMsgId(key, last)!!.mid
            val read = JsonObject().apply {
                addProperty("type", "msg_read_ack"); addProperty("id", "read-1"); addProperty("ver", "4.1")
                add("from", uid(waiter, ImSdk.WAITER_APP)); add("to", uid(waiter, ImSdk.WAITER_APP))
                add("body", JsonArray().apply {
                    add(JsonObject().apply { addProperty("sender", buyer); addProperty("app", ImSdk.CUSTOMER_APP); addProperty("mid", mid) })
                })
            }
            ImSdk.server.push(waiter, ImSdk.WAITER_APP, read)
            ImSdk.await("read elsewhere", step = Duration.ofSeconds(1)) { unread() == 0 }
            assertEquals(0, unread())
        } finally {
            client.close()
        }
    }
}
