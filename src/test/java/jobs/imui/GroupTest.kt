package jobs.imui

import android.widget.EditText
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.ui.groupmemberinfo.GroupMemberInfoActivity
import jd.dd.waiter.ui.groupmembersearch.GroupMemberSearchActivity
import jd.dd.waiter.ui.groupmemberslist.GroupMembersListActivity
import jd.dd.waiter.ui.groupsetting.GroupSettingActivity
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.click
import jobs.imui.QuickReplies.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * im-ui job 4: the settings of a group chat the waiter owns show the group and its members from the
 * chat server; the members' list is searched and a member found opens its info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GroupTest {
    private val waiter = "waiter-group"

    @Test
    fun membersListedAndSearched() {
        Groups.seed(waiter, "g-fert", "化肥交流群")
        val driver = AppDriver()
        driver.start(GroupSettingActivity.createIntent(Harness.app, ImSdk.key(waiter), "g-fert"))
        driver.settle(until = { texts(driver).containsAll(listOf("化肥交流群", "张三", "李四")) })

        click(driver, R.id.group_members_look_rl)
        driver.settle(until = { driver.top is GroupMembersListActivity && "李四" in texts(driver) })
        click(driver, R.id.group_member_searchBox)
        driver.settle(until = { driver.top is GroupMemberSearchActivity })
        driver.top!!.findViewById<EditText>(R.id.search_title_search_et).setText("李")
        driver.settle(until = { "李四" in texts(driver) })
        assertFalse("张三" in texts(driver))

        val results = driver.top!!.findViewById<android.widget.ListView>(R.id.search_group_members_lv)
        results.performItemClick(results.getChildAt(0), 0, 0)
        driver.settle(until = { driver.top is GroupMemberInfoActivity && "buyer-li" in texts(driver) })
        assertTrue("李四" in texts(driver))
    }
}
