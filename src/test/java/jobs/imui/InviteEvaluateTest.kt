package jobs.imui

import android.view.View
import android.widget.EditText
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jobs.imcore.ImSdk
import jobs.imv2.ShopChat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * im-ui: 邀请评价. The seller (message tab -> the chat list -> a chat with a customer of its shop)
 * taps 邀请评价 on the plugin board, edits the invitation and confirms it: the customer gets the
 * invitation, and the seller's chat shows its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class InviteEvaluateTest {
    private val buyer = "buyer-evaluate"

    @Test
    fun theCustomerIsInvitedToRate() {
        val driver = AppDriver()
        val customer = ShopChat.customerChat(driver, buyer, "收到了，谢谢")

        driver.top!!.findViewById<View>(R.id.chatting_bar_ext_ib).performClick()
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(R.string.dd_plugin_evaluate))) { Screen.describe(driver) }
        driver.settle(until = { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.layout_identifying_code_dialog_edit).setText("请为本次服务打分")
        dialog.findViewById<View>(R.id.layout_identifying_code_dialog_ok_btn).performClick()

        ImSdk.await("the customer invited") {
            customer.received.any { it.get("type").asString == "chat_invite_evaluate" }
        }
        val invitation = customer.received.first { it.get("type").asString == "chat_invite_evaluate" }
        assertEquals("#E-yaoping请为本次服务打分", invitation.getAsJsonObject("body").get("msg").asString)
        driver.settle(until = { "请为本次服务打分" in Screen.texts(driver.top!!.window.decorView) })
    }
}
