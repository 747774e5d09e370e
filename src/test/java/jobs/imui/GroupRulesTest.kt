/*
 * Each test seeds a group on the chat server through Groups.seed, opens GroupSettingActivity for
 * that waiter and waits until the member 李四 is listed, because the screen fills from the server
 * after it starts. The first test seeds the waiter with role "2" and expects the member-adding row
 * to be gone. The second expects a group the waiter is not in to give a warning toast and leave
 * the current settings on top, while its own group opens a new settings screen. The third changes
 * the waiter's role on the server after the screen has loaded, so the notice editor is still
 * offered but the server refuses the change and the notice stays empty.
 */
package jobs.imui

import android.view.View
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.ui.groupsetting.GroupSettingActivity
import jd.dd.waiter.ui.main.DDUIHelper
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.texts
import jobs.imui.QuickReplies.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The rules the group screens rest on: who is offered member adding, who may open the settings, and
 * the chat server's refusal of a change by a waiter it no longer counts as owner or administrator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GroupRulesTest {

    @Test
    fun aPlainMemberIsOfferedNoMemberAdding() {
        val waiter = "waiter-plain"
        Groups.seed(waiter, "g-plain", "种子交流群", role = "2")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-plain"))
        driver.settle(until = { "李四" in texts(driver) })
        assertEquals(View.GONE, view(driver, R.id.add_group_members_ll)!!.visibility)
    }

    @Test
    fun onlyAMemberOpensTheGroupSettings() {
        val waiter = "waiter-owner"
        Groups.seed(waiter, "g-own", "农药交流群")
        // This group lists only 张三, so the waiter is not a member of it.
        ImSdk.server.group("g-other", "别人的群").member("buyer-zhang", ImSdk.CUSTOMER_APP, "张三", "0")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-own"))
        driver.settle(until = { "李四" in texts(driver) })
        // This instance is kept so that identity, not just type, tells a new settings screen from
        // this one.
        val settings = driver.top!!

        DDUIHelper.openGroupSettingActivity(settings, ImSdk.key(waiter), "g-other")
        // No screen change is expected here, so the driver settles without an until condition.
        driver.settle(quietMs = 500)
        assertEquals(Harness.app.getString(R.string.dd_group_remove_warnning), ShadowToast.getTextOfLatestToast())
        assertEquals(settings, driver.top)

        DDUIHelper.openGroupSettingActivity(settings, ImSdk.key(waiter), "g-own")
        // This uses !== because both screens are GroupSettingActivity; only a different instance
        // proves that a new one opened.
        driver.settle(until = { driver.top !== settings && driver.top is GroupSettingActivity })
    }

    @Test
    fun theServerRefusesTheNoticeOfAWaiterNoLongerOwner() {
        val waiter = "waiter-demoted"
        val group = Groups.seed(waiter, "g-demoted", "农机交流群")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-demoted"))
        driver.settle(until = { "李四" in texts(driver) })
        // The demotion comes after the screen loaded, so the screen still shows the owner's notice
        // editor.
        group.member(waiter, ImSdk.WAITER_APP, "王店长", "2")

        QuickReplies.click(driver, R.id.group_announcement)
        driver.settle(until = { view(driver, R.id.owner_administrator_edit_text) != null })
        (view(driver, R.id.owner_administrator_edit_text) as android.widget.EditText).setText("明天休息")
        QuickReplies.click(driver, R.id.owner_administrator_confirm_button)
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "only the owner or an administrator may change the group" })
        // The notice is still the empty one the group was seeded with.
        assertEquals("", group.notice)
    }
}
