/*
 * Drives the notice rules through the chat server helper. The waiter signs in, a hand-built notice
 * with a link is pushed raw, a plain notice goes through the server's notice helper, and the
 * linked notice is then pushed again. The kept notices are read from NoticeDbHelper under the
 * waiter's key. The page half opens the notices page through NoticePage, reads each row's details
 * view and follows the link into ActivityWeb.
 */
package jobs.imv2

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import dd.ddui.R
import harness.AppDriver
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.db.NoticeDbHelper
import jd.dd.waiter.ui.ActivityWeb
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the system notices: a notice the server delivers again (same mid) is acknowledged
 * each time but kept once; only a notice with a link shows "查看详情", and it opens the link as a
 * web page (https:// put before a link without a scheme).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class NoticeRulesTest {
    private val waiter = "waiter-notice-rules"

    @Test
    fun aRedeliveredNoticeIsKeptOnceAndOnlyALinkedOneOpensItsPage() {
        ImSdk.signIn(waiter)
        val key = ImSdk.key(waiter)
        // The linked notice is built as one JSON object so that the same object, with the same
        // mid, can be pushed twice; its title, content, nType and url sit in the body.
        val linked = JsonObject().apply {
            addProperty("type", "single_notice"); addProperty("id", "notice-777"); addProperty("mid", 777)
            add("from", JsonObject().apply { addProperty("pin", "system"); addProperty("app", ImSdk.WAITER_APP) })
            add("to", JsonObject().apply { addProperty("pin", waiter); addProperty("app", ImSdk.WAITER_APP) })
            add("body", JsonObject().apply {
                addProperty("id", "n-linked"); addProperty("title", "活动报名"); addProperty("content", "春耕活动开始报名")
                addProperty("createTime", "2026-03-01 09:00:00"); addProperty("nType", 1); addProperty("url", "www.example.com/spring")
            })
        }
        ImSdk.server.push(waiter, ImSdk.WAITER_APP, linked)
        // The plain notice is given an empty link, which should leave its row without the details
        // view.
        ImSdk.server.notice(waiter, ImSdk.WAITER_APP, "n-plain", "无链接通知", "这条通知没有链接", "")
        // Both distinct notices must be kept before the duplicate is pushed, so the redelivery
        // cannot race the first deliveries; orEmpty counts a null result as zero.
        ImSdk.await("two kept") { NoticeDbHelper.queryAllNotice(key).orEmpty().size == 2 }
        ImSdk.server.push(waiter, ImSdk.WAITER_APP, linked)
        // The count includes the duplicate's acknowledgement; the check uses >= so that it still
        // passes if more than three acks arrive.
        ImSdk.await("three notices acknowledged") { ImSdk.server.received("msg_receive_ack").size >= 3 }
        Thread.sleep(500) // the receipt goes out before the duplicate check
        // Sorting makes the check independent of store order; two titles after three pushes means
        // the duplicate mid was kept once.
        assertEquals(listOf("无链接通知", "活动报名"), NoticeDbHelper.queryAllNotice(key).map { it.title }.sorted())

        val driver = AppDriver()
        NoticePage.open(driver, key)
        driver.settle(until = { "春耕活动开始报名" in Screen.texts(driver.top!!.window.decorView) })
        // Finds the title view by its id and text and returns its parent, the row that also holds
        // the details view; !! fails the test if the title is not shown.
        fun row(title: String) = Screen.find(driver.top!!.window.decorView) {
            it.id == R.id.item_system_notice_title_tv && (it as TextView).text == title
        }!!.parent as View
        val link = row("活动报名").findViewById<View>(R.id.item_system_notice_deec_tv)
        assertEquals(View.VISIBLE, link.visibility)
        assertEquals(View.GONE, row("无链接通知").findViewById<View>(R.id.item_system_notice_deec_tv).visibility)

        link.performClick()
        driver.settle(until = { driver.top is ActivityWeb })
        assertEquals("https://www.example.com/spring", driver.top!!.intent.getStringExtra(ActivityWeb.EXTRA_URL))
    }
}
