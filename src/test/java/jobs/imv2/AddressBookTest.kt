package jobs.imv2

import android.view.View
import android.widget.ExpandableListView
import chatserver.ChatServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import jd.dd.contentproviders.DD
import jd.dd.contentproviders.utils.LogicUtils
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.v2.gui.activities.AddressBookActivity
import jd.dd.waiter.v2.gui.activities.ManageGroupActivity
import jobs.imcore.ImSdk
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The address book (chat list title -> contacts button): the organisation and the
 * contact groups that the chat server keeps for the shop's account; a tap on a colleague opens the
 * chat with him; the contact groups are managed from the address book's menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class AddressBookTest {
    private val driver = AppDriver()

    private fun texts(): List<String> = Screen.texts(driver.top!!.window.decorView)

    /** The shop's account with an organisation of two departments and a contact group of one customer. */
    private fun account(): ChatServer.Account = ShopChat.account().apply {
        org = JsonParser.parseString(
            """{"groupId":1,"groupName":"全部","groups":[{"groupId":10,"groupName":"绿野菜园","groups":[
              {"groupId":101,"groupName":"客服部","users":[{"id":101,"pin":"kefu01","nickname":"小王"},{"id":101,"pin":"$pin","nickname":"店长"}]},
              {"groupId":102,"groupName":"仓储部","users":[{"id":102,"pin":"cangku01","nickname":"老李"}]}]}]}"""
        ).asJsonObject
        labels["1"] = "我的联系人"
        labels["5"] = "大客户"
        rosters["buyer-apple@${ImSdk.CUSTOMER_APP}"] = JsonParser.parseString(
            """{"pin":"buyer-apple","app":"${ImSdk.CUSTOMER_APP}","labelId":"5"}"""
        ).asJsonObject
    }

    /** The chat list's title: its contacts button opens the address book. */
    private fun openAddressBook(): AddressBookActivity {
        ShopChat.openChatList(driver)
        // the organisation that follows the chat's sign-in (org_new) is stored by now, as when a user gets here
        ImSdk.await("the organisation stored") {
            Harness.app.contentResolver.query(DD.Group.contentUri(LogicUtils.databaseOwner(ImSdk.key(Seller.PIN))), null, null, null, null)?.use { it.count > 0 } == true
        }
        ShopChat.tapTitle(driver, "通讯录")
        driver.settle(until = { driver.top is AddressBookActivity && "客服部" in texts() })
        return driver.top as AddressBookActivity
    }

    /** Taps the row showing name (a group: expands it; a contact: opens it) in the visible list. */
    private fun tap(name: String) {
        val list = Screen.find(driver.top!!.window.decorView) { it is ExpandableListView && it.isShown && Screen.texts(it).contains(name) } as ExpandableListView
        val position = (0 until list.childCount).first { Screen.texts(list.getChildAt(it)).contains(name) }
        list.performItemClick(list.getChildAt(position), list.firstVisiblePosition + position, 0)
    }

    @Test
    fun theOrganisationAndTheContactGroupsAreListedAndAColleagueOpensAChat() {
        account()
        openAddressBook()
        assertTrue("仓储部" in texts())
        tap("客服部")
        driver.settle(until = { "kefu01" in texts() })

        // the contacts page: the contact groups, each with its contacts
        driver.top!!.findViewById<View>(R.id.address_book_contacts).performClick()
        driver.settle(until = { "大客户" in texts() })
        tap("大客户")
        driver.settle(until = { "buyer-apple" in texts() })

        driver.top!!.findViewById<View>(R.id.address_book_organization).performClick()
        // the shop's own entry opens nothing (colleagues of the waiter app show as their pins)
        tap(Seller.PIN)
        driver.settle(quietMs = 500)
        assertTrue(driver.top is AddressBookActivity)
        tap("kefu01")
        driver.settle(until = { driver.top is JSLChattingActivity })
        assertEquals("kefu01", driver.top!!.intent.getStringExtra("UID"))
    }

    @Test
    fun aBranchWithoutDepartmentsDoesNotKeepTheOrganisationFromBeingStored() {
        val me = account()
        me.org = JsonParser.parseString(
            """{"groupId":1,"groupName":"全部","groups":[{"groupId":10,"groupName":"绿野菜园","groups":[
              {"groupId":101,"groupName":"客服部","users":[{"id":101,"pin":"kefu01","nickname":"小王"}]},
              {"groupId":103,"groupName":"财务部","users":[{"id":103,"pin":"caiwu01","nickname":"小赵"}]}]},
              {"groupId":20,"groupName":"新分店"}]}"""
        ).asJsonObject
        ShopChat.openChatList(driver)
        // the server sends the organisation (as it does after a sign-in)
        ImSdk.server.push(Seller.PIN, ImSdk.WAITER_APP, JsonObject().apply {
            addProperty("type", "org_new"); addProperty("id", "org-new-1")
            add("to", JsonObject().apply { addProperty("pin", Seller.PIN); addProperty("app", ImSdk.WAITER_APP) })
            add("body", me.org)
        })
        ImSdk.await("the new department stored") {
            Harness.app.contentResolver.query(DD.Group.contentUri(LogicUtils.databaseOwner(ImSdk.key(Seller.PIN))), null,
                "contact_group_id = ?", arrayOf("103"), null)?.use { it.count > 0 } == true
        }
        ShopChat.tapTitle(driver, "通讯录")
        driver.settle(until = { driver.top is AddressBookActivity && "财务部" in texts() })
        tap("财务部")
        driver.settle(until = { "caiwu01" in texts() })
    }

    @Test
    fun aContactGroupMadeInTheManagementScreenIsKeptByTheServerAndListed() {
        val me = account()
        openAddressBook()
        assertTrue(Screen.click(driver, "更多"))
        // the menu is a popup window over the title
        val menu = AddressBookActivity::class.java.getDeclaredField("mRightMenu").apply { isAccessible = true }
            .get(driver.top) as android.widget.PopupWindow
        assertTrue(menu.isShowing)
        menu.contentView.findViewById<View>(R.id.manageContactGroup).performClick()
        driver.settle(until = { driver.top is ManageGroupActivity && "大客户" in texts() })
        driver.top!!.findViewById<View>(R.id.manage_group_add_iv).performClick()
        driver.settle(until = { Screen.windows(driver.top!!).size > 1 })
        val dialog = Screen.windows(driver.top!!).last().second
        (Screen.find(dialog) { it is android.widget.EditText } as android.widget.EditText).setText("老客户")
        Screen.click(driver, driver.top!!.getString(R.string.confirm))
        driver.settle(until = { "老客户" in texts() })
        assertEquals("老客户", me.labels.values.last())
    }
}
