/*
 * Drives contact and profile edits through to the chat server's stored account. A customer's
 * remark is entered through the guide and remark screens, and confirmed. The test then returns to
 * the chat and checks the server's roster entry for that customer. The waiter's nickname is
 * changed in the user info screen, and in a second test its signature is emptied. Each edit is
 * checked both on the screen and on the server account.
 */
package jobs.imui

import android.content.Intent
import android.widget.EditText
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.ActivityContactRemarks
import jd.dd.waiter.ui.ActivityContactRemarksGuide
import jd.dd.waiter.ui.user.ActivityUserInfoSetting
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.click
import jobs.imui.QuickReplies.texts
import jobs.imui.QuickReplies.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A customer's remark is edited and stored as the waiter's contact on the chat server,
 * and the waiter's nickname is edited and its signature cleared in its user info (its settings: ChatSettingsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ContactSettingsTest {
    private val waiter = "waiter-contact"
    private val buyer = "buyer-remark"

    @Test
    fun remarkAndNicknameStored() {
        ImSdk.server.account(waiter, ImSdk.WAITER_APP).nickname = "王店长"
        val driver = AppDriver()
        QuickReplies.openChat(driver, waiter, buyer)
        val key = ImSdk.key(waiter)
        val app = ImSdk.CUSTOMER_APP

        // the chat window's "add contact" (ChatSingleMsgPresenter.addContact) opens the contact settings
        ActivityContactRemarksGuide.startActivity(driver.top!!, buyer, null, app, true, "张三", key)
        // The guide shows the name passed when it starts.
        driver.settle(until = { driver.top is ActivityContactRemarksGuide && "张三" in texts(driver) })
        click(driver, R.id.gotoremarks)
        driver.settle(until = { driver.top is ActivityContactRemarks })
        driver.top!!.findViewById<EditText>(R.id.contact_remarks).setText("老客户张三")
        click(driver, R.id.contact_remarks_navigation_confirm)
        // After confirming, the guide shows the new remark.
        driver.settle(until = { driver.top is ActivityContactRemarksGuide && "老客户张三" in texts(driver) })
        click(driver, R.id.guideButton)
        driver.settle(until = { driver.top is JSLChattingActivity })
        // Roster entries are keyed by customer pin and app joined with @, and the remark is stored
        // under note.
        assertEquals("老客户张三", ImSdk.server.account(waiter, ImSdk.WAITER_APP).rosters["$buyer@$app"]!!.get("note").asString)

        driver.start(Intent(Harness.app, ActivityUserInfoSetting::class.java).putExtra("key_myKey", key))
        driver.settle(until = { "王店长" in texts(driver) })
        click(driver, R.id.nicknameItem)
        (view(driver, R.id.input) as EditText).setText("王掌柜")
        click(driver, R.id.confirm)
        // Done only when both the screen and the server account carry the new nickname.
        driver.settle(until = { "王掌柜" in texts(driver) && ImSdk.server.account(waiter, ImSdk.WAITER_APP).nickname == "王掌柜" })
    }

    @Test
    fun clearedSignatureStored() {
        // A local pin that shadows the class field, so this test works on its own account.
        val waiter = "waiter-signature"
        ImSdk.server.account(waiter, ImSdk.WAITER_APP).signature = "欢迎光临"
        val driver = AppDriver()
        QuickReplies.openChat(driver, waiter, buyer)
        driver.start(Intent(Harness.app, ActivityUserInfoSetting::class.java).putExtra("key_myKey", ImSdk.key(waiter)))
        driver.settle(until = { "欢迎光临" in texts(driver) })
        click(driver, R.id.signtureItem)
        (view(driver, R.id.input) as EditText).setText("")
        click(driver, R.id.confirm)
        // A cleared signature is stored as an empty string, and the old text leaves the screen.
        driver.settle(until = { "欢迎光临" !in texts(driver) && ImSdk.server.account(waiter, ImSdk.WAITER_APP).signature == "" })
    }
}
