package jobs.imui

import android.widget.EditText
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.transfer.JSLTransferActivity
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.texts
import jobs.imui.QuickReplies.view
import jobs.imv2.ShopChat
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * im-ui job: the chat's transfer (plugin board -> transfer): the shop's colleagues who are online
 * are listed under their group; the customer handed to one of them with a reason: the chat shows the
 * transfer done, the colleague is told and gets the customer's next message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class TransferTest {
    private val driver = AppDriver()

    @Test
    fun theCustomerIsHandedToAnOnlineColleague() {
        ShopChat.account().org = JsonParser.parseString(
            """{"groupId":1,"groupName":"全部","groups":[{"groupId":10,"groupName":"绿野菜园","groups":[
              {"groupId":101,"groupName":"客服部","users":[{"id":101,"pin":"kefu01","nickname":"小王"},{"id":101,"pin":"kefu02","nickname":"老李"}]}]}]}"""
        ).asJsonObject
        val colleague = ImSdk.client("kefu01", ImSdk.WAITER_APP)
        val customer = ImSdk.customer("buyer-apple")
        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, "化肥能开发票吗？")
        ImSdk.await("the question kept") { ImSdk.server.messages(Seller.PIN, "buyer-apple").size == 1 }

        ShopChat.openChatList(driver)
        ShopChat.openChat(driver)
        QuickReplies.click(driver, R.id.chatting_bar_ext_ib)
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(R.string.dd_plugin_transfer))) { Screen.describe(driver) }
        driver.settle(until = { driver.top is JSLTransferActivity && "客服部" in texts(driver) })
        check(Screen.click(driver, "客服部"))
        driver.settle(until = { "小王" in texts(driver) })
        assertFalse("老李" in texts(driver)) // offline

        check(Screen.click(driver, "小王"))
        driver.settle(until = { driver.top is JSLChattingActivity && view(driver, R.id.layout_identifying_code_dialog_edit) != null })
        (view(driver, R.id.layout_identifying_code_dialog_edit) as EditText).setText("客户要开发票")
        QuickReplies.click(driver, R.id.layout_identifying_code_dialog_ok_btn)
        driver.settle(until = { "已将客户buyer-apple转接给kefu01" in texts(driver) })

        val told = colleague.received.single { it.get("type").asString == "chat_transfer_in" }.getAsJsonObject("body")
        assertEquals(listOf("buyer-apple", Seller.PIN, "客户要开发票"), listOf("customer", "waiter", "reason").map { told.get(it).asString })
        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, "好的，找小王")
        ImSdk.await("the colleague gets the customer") {
            colleague.received.any { it.get("type").asString == "chat_message" && it.getAsJsonObject("body").get("content").asString == "好的，找小王" }
        }
    }
}
