package jobs.imui

import android.content.Intent
import com.google.gson.JsonObject
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.PlayBackActivity
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A received video: the customer sends a video, the chat window shows it with its
 * length and size, and a tap on it, once the waiter agrees to play it over mobile data, opens the
 * player (PlayBackActivity) on the video's address.
 * (The app's flavour switches video SENDING off; playing a received one does not ask that switch.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class FileVideoTest {
    private val waiter = "waiter-video"
    private val buyer = "buyer-video"

    @Test
    fun aReceivedVideoOpensThePlayer() {
        ImSdk.signIn(waiter)
        val customer = ImSdk.customer(buyer)
        val video = Harness.backend.url("/web/sowing.mp4")
        try {
            customer.send(JsonObject().apply {
                addProperty("type", "chat_message"); addProperty("id", "video-msg-1"); addProperty("ver", "4.1")
                add("from", JsonObject().apply { addProperty("pin", buyer); addProperty("app", ImSdk.CUSTOMER_APP) })
                add("to", JsonObject().apply { addProperty("pin", waiter); addProperty("app", ImSdk.WAITER_APP) })
                add("body", JsonObject().apply {
                    addProperty("type", "video"); addProperty("url", video)
                    addProperty("thumbnail_url", Harness.backend.url("/web/sowing.jpg"))
                    addProperty("thumbWidth", 240); addProperty("thumbHeight", 160)
                    addProperty("duration", 125); addProperty("size", 1572864)
                })
            })
            ImSdk.await("the video delivered", step = Duration.ofSeconds(1)) { ImSdk.server.messages(buyer, waiter).isNotEmpty() }

            val driver = AppDriver()
            driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
                .putExtra("myPin", ImSdk.key(waiter)).putExtra("UID", buyer).putExtra("APP", ImSdk.CUSTOMER_APP))
            driver.settle(until = { driver.top!!.findViewById<android.widget.TextView>(dd.ddui.R.id.chat_item_left_video_time_tv)?.text == "2:05" })
            assertEquals("1.5M", driver.top!!.findViewById<android.widget.TextView>(dd.ddui.R.id.chat_item_left_video_length_tv).text.toString())
            driver.top!!.findViewById<android.view.View>(dd.ddui.R.id.chat_item_left_video_iv).performClick()
            // not on WiFi: the chat asks first, naming the video's size
            driver.settle(until = { Screen.texts(driver.top!!.window.decorView).isNotEmpty() && Screen.describe(driver).contains("1.50M") })
            check(Screen.click(driver, Harness.app.getString(android.R.string.ok))) { Screen.describe(driver) }
            driver.settle(until = { driver.top is PlayBackActivity })
            assertEquals(video, driver.top!!.intent.getStringExtra("videoPlayUrl"))
        } finally {
            customer.close()
        }
    }
}
