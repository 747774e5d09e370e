package jobs.imui

import android.Manifest
import android.content.Intent
import android.widget.GridView
import android.widget.Toast
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.ui.ActivityOrderDetail
import jd.dd.waiter.ui.ActivityPictureGallery
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * The rules the chat's album and order screens rest on: the album needs the storage permission;
 * nothing is sent without a chosen picture (the album stays); the chat's limit of 5 pictures; an order the shop's
 * backend does not know shows the failure instead of a detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class, shadows = [TextRecordingToast::class])
class PictureRulesTest {
    @Test
    fun albumLimitsAndAnUnknownOrder() {
        ImSdk.signIn("waiter-rules")
        val driver = AppDriver()
        // what the chat's album plugin opens (DDUIHelper.showPictureGallery: at most 5 pictures)
        val album = Intent(Harness.app, ActivityPictureGallery::class.java).putExtra("Limit", 5)
        driver.start(album)
        driver.settle()
        assertEquals("未获取读取本地相册权限", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.activities.none { it is ActivityPictureGallery })

        shadowOf(Harness.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        repeat(6) { Album.add("photo$it", 64, 48) }
        driver.start(album)
        driver.settle(until = { (driver.top as? ActivityPictureGallery)?.findViewById<GridView>(dd.ddui.R.id.grid)?.childCount == 6 })
        val gallery = driver.top!!
        gallery.findViewById<android.view.View>(dd.ddui.R.id.navigationButton).performClick()
        driver.settle()
        assertTrue(driver.top === gallery && !gallery.isFinishing)
        val grid = gallery.findViewById<GridView>(dd.ddui.R.id.grid)
        for (i in 0 until 6) grid.performItemClick(grid.getChildAt(i), i, 0)
        assertEquals(5, (0 until 6).count { (grid.getItemAtPosition(it) as jd.dd.waiter.util.album.Image).isChecked })

        driver.start(ActivityOrderDetail.getIntent(Harness.app, "no-such-order", "buyer-rules", ImSdk.CUSTOMER_APP, ImSdk.key("waiter-rules")))
        // the order's track fails too, and its toast may take this one's text after it shows
        driver.settle(until = { "获取订单详情失败" in TextRecordingToast.shown })
    }
}

/** The app's own toast is one Toast whose text each message replaces: this keeps the text each show had. */
@Implements(Toast::class)
class TextRecordingToast : ShadowToast() {
    @Implementation
    override fun show() {
        shown += getView()?.findViewById<android.widget.TextView>(dd.ddui.R.id.toast_prompt)?.text.toString()
        super.show()
    }

    companion object {
        val shown = mutableListOf<String>()
    }
}
