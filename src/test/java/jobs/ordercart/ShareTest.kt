/*
 * Opens the share screen from the main screen with three channels, taps the copy-link cell of the
 * panel's grid, and checks the clipboard, the toast and that the share screen has closed.
 */
package jobs.ordercart

import android.content.ClipboardManager
import android.content.Context
import android.widget.GridView
import com.ralrarix.smart.main.MainActivity
import com.weltetia.common.entity.ShareInfo
import com.weltetia.common.share.ShareActivity
import com.weltetia.common.utils.ShareUtil
import harness.Harness
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A page shared through the share screen (ShareUtil.open, as the app's share dialogs call it). */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun thePanelOffersTheChannelsAndCopiesTheLink() {
        val driver = OrderScreens.openOrders()
        val url = Harness.backend.url("/web/goods.html")
        // channels names the three channels in the order the panel is expected to show them: 微信好友,
        // 朋友圈, 复制链接, followed by 取消.
        val share = ShareInfo(url, "优质苹果", "产地直供", "", "APP").apply { channels = "Wxfriends,Wxmoments,CopyURL" }
        ShareUtil.open(driver.top as MainActivity, share)
        driver.settle(until = { driver.top is ShareActivity })
        driver.settle()
        assertTrue(Screen.describe(driver).contains("分享到 | 微信好友 | 朋友圈 | 复制链接 | 取消"))

        // a tap on a channel of the panel's grid
        val grid = driver.top!!.findViewById<GridView>(com.weltetia.appshare.R.id.share_channels)
        // The cell is found by its text rather than by a fixed position, so this tap does not
        // depend on the order of the channels.
        val copy = (0 until grid.childCount).first { "复制链接" in Screen.texts(grid.getChildAt(it)) }
        grid.performItemClick(grid.getChildAt(copy), copy, copy.toLong())
        driver.settle()
        val clipboard = Harness.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the page url with shareChannel=CopyURL added as its query.
        assertEquals("$url?shareChannel=CopyURL", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
        // After copying, the share screen has finished and the main screen is on top again.
        assertTrue(driver.top is MainActivity)
    }
}
