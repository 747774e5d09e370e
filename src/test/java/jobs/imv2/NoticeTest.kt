package jobs.imv2

import android.content.Intent
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.db.NoticeDbHelper
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.v2.gui.activities.DDChatListActivity
import jd.dd.waiter.v2.gui.activities.SystemNoticeActivity
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A system notice that the chat server pushes to the waiter is kept, and the notices
 * page (opened as the chat list's notice entry opens it) lists it; a notice pushed while the page
 * is open joins the list at the top, and the page marks them read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class NoticeTest {
    private val waiter = "waiter-notice"

    @Test
    fun theServersNoticesAreListedNewestFirst() {
        ImSdk.signIn(waiter)
        val key = ImSdk.key(waiter)
        assertTrue(ImSdk.server.notice(waiter, ImSdk.WAITER_APP, "n1", "系统维护通知", "今晚22点起系统维护两小时", ""))
        ImSdk.await("the notice kept") { NoticeDbHelper.countUnreadNotice(key) == 1L }

        val driver = AppDriver()
        NoticePage.open(driver, key)
        val texts = { Screen.texts(driver.top!!.window.decorView) }
        driver.settle(until = { "今晚22点起系统维护两小时" in texts() })
        assertTrue("系统维护通知" in texts())

        Thread.sleep(1100) // the notices' times are kept to the second
        ImSdk.server.notice(waiter, ImSdk.WAITER_APP, "n2", "新功能上线", "聊天支持发送订单卡片", "")
        driver.settle(until = { "聊天支持发送订单卡片" in texts() })
        val shown = texts().filter { it == "新功能上线" || it == "系统维护通知" }
        assertEquals(listOf("新功能上线", "系统维护通知"), shown)
        ImSdk.await("both read") { NoticeDbHelper.countUnreadNotice(key) == 0L }
    }
}

/** Test support of the notice tests. */
object NoticePage {
    /** Opens the waiter's chat list, and from it the notices page as the list's notice entry does. */
    fun open(driver: AppDriver, key: String) {
        driver.start(Intent(Harness.app, DDChatListActivity::class.java).putExtra("myKey", key))
        driver.settle(until = { driver.top is DDChatListActivity })
        DDUIHelper.openSystemNoticeActivity(driver.top, key)
        driver.settle(until = { driver.top is SystemNoticeActivity })
    }
}
