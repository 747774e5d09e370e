/*
 * Opens a backend-served page in RightTitleWebActivity with the extras a home page share item
 * sends, then checks the share dialog and the moments channel. panel() taps the title's 分享 and
 * waits for the dialog's text. It then finds the ShareDialogFragment among the activity's
 * fragments and their child fragments and returns the ShareInfo stored under "share_param".
 * Choosing 朋友圈 must show the toast for a missing WeChat, and the page must stay on top.
 */
package jobs.sharescan

import android.os.Bundle
import com.ralrarix.smart.adapter.webview.ui.RightTitleWebActivity
import com.ralrarix.smart.share.ui.ShareDialogFragment
import com.weltetia.amon.router.JDRouter
import com.weltetia.common.entity.ShareInfo
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A backend page opened with share data; its share button offers WeChat friends and moments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ShareTest {
    private val driver = AppDriver()

    private fun panel(): ShareInfo {
        Screen.click(driver, "分享")
        driver.settle(until = { Screen.describe(driver).contains("[dialog ShareDialogFragment] 分享到 | 微信好友 | 朋友圈 | 取消") })
        // The dialog may sit in the activity's fragment manager or in a fragment's child manager,
        // so both levels are searched and the last match is taken.
        val dialog = (driver.top as RightTitleWebActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ShareDialogFragment>().last()
        // requireArguments throws if the dialog has no arguments, and !! throws if share_param is
        // absent.
        return dialog.requireArguments().getParcelable<ShareInfo>("share_param")!!
    }

    @Test
    fun theSharedPageGoesToTheChosenWeChatChannel() {
        Harness.backend.page("/web/promo.html", "春耕特惠")
        Harness.signIn()
        val url = Harness.backend.url("/web/promo.html")
        // what a home page item of type sznp_jump_h5_share opens
        JDRouter.build(Harness.app, "/buyer/RightTitleWebActivity").putExtras(Bundle().apply {
            putString("url", url); putString("needLoginState", "1"); putString("titleRightType", "share")
            putString("titleRightText", "分享"); putString("destUrl", url)
            putString("shareTitle", "春耕特惠"); putString("shareDes", "化肥满减")
        }).navigation()
        driver.settle(until = { driver.top is RightTitleWebActivity && Screen.describe(driver).contains("春耕特惠") })

        val share = panel()
        // The url, shareTitle and shareDes extras must reach the ShareInfo as url, title and
        // summary.
        assertEquals(listOf(url, "春耕特惠", "化肥满减"), listOf(share.url, share.title, share.summary))

        Screen.click(driver, "朋友圈")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "未安装微信或版本过低，无法分享" })
        // The check is on the ShareInfo taken from the dialog's arguments before the tap.
        assertEquals("Wxmoments", share.channels)
        assertTrue(driver.top is RightTitleWebActivity)
    }
}
