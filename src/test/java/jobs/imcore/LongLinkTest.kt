package jobs.imcore

import backend.ImCalls
import harness.Harness
import jd.dd.business.login.LoginRequest
import jd.dd.waiter.account.WaiterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The SDK signs the waiter in over the long link (auth -> auth_result), keeps the
 * link alive with heartbeats, and after the server drops the link it takes the waiter offline and
 * tells the app, which signs the shop's waiter in again over a new link.
 */
@RunWith(RobolectricTestRunner::class)
class LongLinkTest {
    private val server get() = ImSdk.server

    @Test
    fun signsInKeepsAliveAndSignsInAgainAfterADrop() {
        val pin = "waiter01"
        ImCalls.of(Harness.backend).shopWaiter("2001", pin, ImSdk.WAITER_APP)
        ImSdk.signIn(pin)

        val auth = server.received("auth").last { it.getAsJsonObject("from").get("pin").asString == pin }
        assertEquals("aid-$pin", auth.get("aid").asString)
        assertEquals(ImSdk.WAITER_APP, auth.getAsJsonObject("from").get("app").asString)
        // the server tells the SDK the shop the waiter serves (get_waiter_info)
        ImSdk.await("the waiter's shop") { WaiterManager.getInstance().getWaiter(ImSdk.key(pin)).mallId == "2001" }

        // 30 s without traffic: a heartbeat goes out and is acknowledged
        val beats = server.received("client_heartbeat").size
        ImSdk.await("a heartbeat", step = Duration.ofSeconds(5)) { server.received("client_heartbeat").size > beats }
        val beat = server.received("client_heartbeat").last()
        assertEquals(pin, beat.getAsJsonObject("from").get("pin").asString)
        assertTrue(ImSdk.isOnline(pin))

        // the server drops the link: the SDK notices, takes the waiter offline and tells the app
        // (service notice 1028 closed or 1032 error: the release drops whichever is still
        // queued), which signs the shop's waiter in again with the session id that the login
        // service hands out: a new link is made
        val auths = server.received("auth").size
        val notices = ImSdk.notices.size
        server.drop(pin, ImSdk.WAITER_APP)
        ImSdk.await("the drop noticed") { ImSdk.notices.drop(notices).any { it == 1028 || it == 1032 } }
        ImSdk.await("signed in again") { ImSdk.isOnline(pin) && server.isSignedIn(pin, ImSdk.WAITER_APP) }
        assertEquals(auths + 1, server.received("auth").size)
        assertEquals(server.account(pin, ImSdk.WAITER_APP).token, server.received("auth").last().get("aid").asString)
        assertNotEquals("aid-$pin", server.received("auth").last().get("aid").asString)
    }

    @Test
    fun aWrongSessionIdIsRefused() {
        ImSdk.start()
        val pin = "waiter09"
        server.account(pin, ImSdk.WAITER_APP).token = "the-right-aid"
        val auths = server.received("auth").size
        LoginRequest.auth(pin, ImSdk.WAITER_APP, "a-wrong-aid", 1)
        ImSdk.await("the auth packet") { server.received("auth").size > auths }
        // the server answers failure (auth, code 100): the SDK tells the host that sign-in failed
        ImSdk.await("the sign-in failure") { 1025 in ImSdk.notices }
        assertFalse(server.isSignedIn(pin, ImSdk.WAITER_APP))
        assertFalse(ImSdk.isOnline(pin))
    }
}
