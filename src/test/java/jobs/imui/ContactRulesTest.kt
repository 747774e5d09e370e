/*
 * Checks that the remark screen and the nickname editor refuse bad input. The test seeds the
 * waiter's nickname on the server, opens a chat, then drives the remark screen through its guide
 * with a remark of only spaces. After that it opens the user info screen and confirms an empty
 * nickname, checking the toast, the screen kept and the server's state.
 */
package jobs.imui

import android.content.Intent
import android.widget.EditText
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.ui.ActivityContactRemarks
import jd.dd.waiter.ui.ActivityContactRemarksGuide
import jd.dd.waiter.ui.user.ActivityUserInfoSetting
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.click
import jobs.imui.QuickReplies.texts
import jobs.imui.QuickReplies.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules the contact and profile edits rest on: a blank remark and an empty nickname are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ContactRulesTest {
    private val waiter = "waiter-rules"

    @Test
    fun blankRemarkAndEmptyNicknameRefused() {
        // Seeded on the server so the profile screen has a nickname to show and to keep.
        ImSdk.server.account(waiter, ImSdk.WAITER_APP).nickname = "王店长"
        val driver = AppDriver()
        QuickReplies.openChat(driver, waiter, "buyer-blank")
        ActivityContactRemarksGuide.startActivity(driver.top!!, "buyer-blank", null, ImSdk.CUSTOMER_APP, true, "", ImSdk.key(waiter))
        driver.settle(until = { driver.top is ActivityContactRemarksGuide })
        click(driver, R.id.gotoremarks)
        driver.settle(until = { driver.top is ActivityContactRemarks })
        // Spaces rather than an empty string, so the check must trim.
        driver.top!!.findViewById<EditText>(R.id.contact_remarks).setText("   ")
        click(driver, R.id.contact_remarks_navigation_confirm)
        // Nothing new shows on refusal, so it settles for a quiet period instead of waiting on a
        // condition.
        driver.settle(quietMs = 500)
        assertEquals(Harness.app.getString(R.string.dd_remarks_null_tips), ShadowToast.getTextOfLatestToast())
        // A refused remark keeps the remark screen open.
        assertTrue(driver.top is ActivityContactRemarks)

        driver.start(Intent(Harness.app, ActivityUserInfoSetting::class.java).putExtra("key_myKey", ImSdk.key(waiter)))
        driver.settle(until = { "王店长" in texts(driver) })
        click(driver, R.id.nicknameItem)
        (view(driver, R.id.input) as EditText).setText("")
        click(driver, R.id.confirm)
        driver.settle(quietMs = 500)
        // No set_user_info request reached the server, and the stored nickname is unchanged.
        assertTrue(ImSdk.server.received("set_user_info").isEmpty())
        assertEquals("王店长", ImSdk.server.account(waiter, ImSdk.WAITER_APP).nickname)
    }
}
