/*
 * These tests drive the group screens against the chat server that Groups.seed fills, and they
 * check results on both the screens and the server's group. The first test goes from settings to
 * the members list, then to the search, then to one member's info, and removes that member. After
 * that it expects the server's roster without 李四. The second test gives the account an
 * organisation tree, sets the notice, then adds a colleague from that tree. The tap helper picks
 * rows of the add screen's expandable list by their visible text.
 */
package jobs.imui

import android.widget.EditText
import android.widget.ExpandableListView
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.ui.groupmemberadd.GroupMemberAddActivity
import jd.dd.waiter.ui.groupmemberinfo.GroupMemberInfoActivity
import jd.dd.waiter.ui.groupmembersearch.GroupMemberSearchActivity
import jd.dd.waiter.ui.groupmemberslist.GroupMembersListActivity
import jd.dd.waiter.ui.groupsetting.GroupSettingActivity
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.click
import jobs.imui.QuickReplies.texts
import jobs.imui.QuickReplies.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The settings of a group chat the waiter owns show the group and its members from the
 * chat server; the members' list is searched, a member found opens its info and is removed; the
 * group's notice is set and a colleague added, each through the chat server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GroupTest {
    /**
     * The second test declares its own local waiter, which shadows this one.
     */
    private val waiter = "waiter-group"

    @Test
    fun membersListedSearchedAndOneRemoved() {
        val group = Groups.seed(waiter, "g-fert", "化肥交流群")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-fert"))
        // The name and both members must all be present, not just the first text to arrive.
        driver.settle(until = { texts(driver).containsAll(listOf("化肥交流群", "张三", "李四")) })

        click(driver, R.id.group_members_look_rl)
        driver.settle(until = { driver.top is GroupMembersListActivity && "李四" in texts(driver) })
        click(driver, R.id.group_member_searchBox)
        driver.settle(until = { driver.top is GroupMemberSearchActivity })
        // No search button is pressed; the test waits only for the results after the text change.
        driver.top!!.findViewById<EditText>(R.id.search_title_search_et).setText("李")
        driver.settle(until = { "李四" in texts(driver) })
        // The query "李" matches 李四 but must leave 张三 out.
        assertFalse("张三" in texts(driver))

        val results = driver.top!!.findViewById<android.widget.ListView>(R.id.search_group_members_lv)
        // The only result is 李四, so the first child at position 0 is that member.
        results.performItemClick(results.getChildAt(0), 0, 0)
        // The info screen shows the member's pin, buyer-li, as well as its nickname.
        driver.settle(until = { driver.top is GroupMemberInfoActivity && "buyer-li" in texts(driver) })
        assertTrue("李四" in texts(driver))

        // the owner is offered the removal once the server's roster arrives
        driver.settle(until = { view(driver, R.id.group_move_out)?.isShown == true })
        click(driver, R.id.group_move_out)
        driver.settle(until = { Harness.app.getString(R.string.confirm) in texts(driver) })
        Screen.click(driver, Harness.app.getString(R.string.confirm))
        // A successful removal returns to the search screen with a success toast.
        driver.settle(until = { driver.top is GroupMemberSearchActivity })
        assertEquals(Harness.app.getString(R.string.dd_remove_success), ShadowToast.getTextOfLatestToast())
        // This is the server's roster in the order nicks() gives: the owner and the remaining
        // member.
        assertEquals(listOf("王店长", "张三"), group.nicks())
    }

    @Test
    fun noticeSetAndAColleagueAdded() {
        val waiter = "waiter-seed"
        // The tree nests 全部, then 绿野菜园, then the department 客服部 with one user, kefu01. The add
        // screen's list is built from it.
        ImSdk.server.account(waiter, ImSdk.WAITER_APP).org = JsonParser.parseString(
            """{"groupId":1,"groupName":"全部","groups":[{"groupId":10,"groupName":"绿野菜园","groups":[
              {"groupId":101,"groupName":"客服部","users":[{"id":101,"pin":"kefu01","nickname":"小王"}]}]}]}"""
        ).asJsonObject
        val group = Groups.seed(waiter, "g-seed", "种子交流群")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-seed"))
        driver.settle(until = { "李四" in texts(driver) })

        click(driver, R.id.group_announcement)
        driver.settle(until = { view(driver, R.id.owner_administrator_edit_text) != null })
        (view(driver, R.id.owner_administrator_edit_text) as EditText).setText("周六停止发货")
        click(driver, R.id.owner_administrator_confirm_button)
        // the server keeps it and tells the members; the screen reads the group again
        driver.settle(until = { "周六停止发货" in texts(driver) })
        assertEquals("周六停止发货", group.notice)

        click(driver, R.id.add_group_members_ll)
        driver.settle(until = { driver.top is GroupMemberAddActivity && "客服部" in texts(driver) })
        tap(driver, "客服部")
        driver.settle(until = { "kefu01" in texts(driver) })
        tap(driver, "kefu01")
        click(driver, R.id.invite_immediately_bn)
        // Both the return to settings and the invite-success toast are required.
        driver.settle(until = { driver.top is GroupSettingActivity &&
            ShadowToast.getTextOfLatestToast() == Harness.app.getString(R.string.dd_title_invite_success) })
        // The colleague's pin is now among the server's members.
        assertTrue("kefu01" in group.members)
    }

    /** Taps the row showing name in the visible organisation list (a department opens, a colleague is picked). */
    private fun tap(driver: AppDriver, name: String) {
        // Several lists may be on screen; this takes the one that shows the name.
        val list = Screen.find(driver.top!!.window.decorView) { it is ExpandableListView && name in Screen.texts(it) } as ExpandableListView
        // getChildAt indexes only the rows now drawn, so row counts from the first visible one.
        val row = (0 until list.childCount).first { name in Screen.texts(list.getChildAt(it)) }
        // The adapter position adds the scroll offset. For example, with firstVisiblePosition 3
        // and row 1, position 4 is clicked.
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, 0)
    }
}
