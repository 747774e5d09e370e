package jobs.imui

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.ImCalls
import com.google.gson.JsonParser
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.transfer.JSLTransferActivity
import jd.dd.waiter.transfer.JSLTransferSearchActivity
import jobs.imcore.ImSdk
import jobs.imcore.RawClient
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
import org.robolectric.shadows.ShadowToast

/**
 * The chat's transfer (plugin board -> transfer): the shop's colleagues who are online
 * are listed under their group; the customer handed to one of them with a reason: the chat shows the
 * transfer done, the colleague is told and gets the customer's next message. A shop open to transfers
 * lists the other shops: the customer handed to one goes to a waiter of it who is online; with none
 * online the chat shows the refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class TransferTest {
    private val driver = AppDriver()

    @Test
    fun theCustomerIsHandedToAnOnlineColleague() {
        ImSdk.server.account(Seller.PIN, ImSdk.WAITER_APP).org = JsonParser.parseString(
            """{"groupId":1,"groupName":"全部","groups":[{"groupId":10,"groupName":"绿野菜园","groups":[
              {"groupId":101,"groupName":"客服部","users":[{"id":101,"pin":"kefu01","nickname":"小王"},{"id":101,"pin":"kefu02","nickname":"老李"}]}]}]}"""
        ).asJsonObject
        val colleague = ImSdk.client("kefu01", ImSdk.WAITER_APP)
        val customer = openTransfer("buyer-apple", "化肥能开发票吗？")
        driver.settle(until = { "客服部" in texts(driver) })
        check(Screen.click(driver, "客服部"))
        driver.settle(until = { "小王" in texts(driver) })
        assertFalse("老李" in texts(driver)) // offline

        transferTo("小王", "客户要开发票")
        handedTo(colleague, customer, "buyer-apple", "已将客户buyer-apple转接给kefu01", "客户要开发票", "好的，找小王")
    }

    @Test
    fun theCustomerIsHandedToAnotherShop() {
        ImSdk.server.shop("3001", "绿野菜园").apply { crossOpen = 1; subType = 1 }
        ImSdk.server.shop("3002", "果园旗舰店").defGid = 30020
        ImCalls.of(Harness.backend).shopWaiter("3002", "guoyuan01", ImSdk.WAITER_APP)
        val waiter = ImSdk.client("guoyuan01", ImSdk.WAITER_APP)
        val customer = openTransfer("buyer-pear", "有库尔勒香梨吗？")
        driver.settle(until = { "其他店铺" in texts(driver) })
        check(Screen.click(driver, "其他店铺"))
        driver.settle(until = { "在线1/1人" in texts(driver) })

        transferTo("果园旗舰店", "本店不卖梨")
        handedTo(waiter, customer, "buyer-pear", "已将客户buyer-pear转接给果园旗舰店", "本店不卖梨", "好的")
    }

    @Test
    fun aShopWithNoWaiterOnlineIsRefused() {
        ImSdk.server.shop("3001", "绿野菜园").apply { crossOpen = 1; subType = 0 }
        ImSdk.server.shop("3003", "山货小铺").defGid = 30030
        ImCalls.of(Harness.backend).shopWaiter("3003", "shanhuo01", ImSdk.WAITER_APP) // not signed in
        openTransfer("buyer-walnut", "有核桃吗？")
        driver.settle(until = { "主账号" in texts(driver) })
        check(Screen.click(driver, "主账号"))
        check(Screen.click(driver, Harness.app.getString(R.string.search)))
        driver.settle(until = { driver.top is JSLTransferSearchActivity })
        driver.top!!.findViewById<EditText>(R.id.search_title_search_et).apply { setText("山货") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle(until = { "在线0/1人" in texts(driver) })

        transferTo("山货小铺", "客户要买核桃")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "该店铺客服不在线" })
        assertFalse(texts(driver).any { it.startsWith("已将客户") })
    }

    /** The customer (pin) writes text; the seller opens their chat and, from its plugin board, the transfer screen: the customer's client. */
    private fun openTransfer(pin: String, text: String): RawClient {
        val customer = ShopChat.customerChat(driver, pin, text)
        QuickReplies.click(driver, R.id.chatting_bar_ext_ib)
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(R.string.dd_plugin_transfer))) { Screen.describe(driver) }
        driver.settle(until = { driver.top is JSLTransferActivity })
        return customer
    }

    /** Taps the target shown, gives the reason in the dialog the chat then shows and commits it. */
    private fun transferTo(target: String, reason: String) {
        check(Screen.click(driver, target))
        driver.settle(until = { driver.top is JSLChattingActivity && view(driver, R.id.layout_identifying_code_dialog_edit) != null })
        (view(driver, R.id.layout_identifying_code_dialog_edit) as EditText).setText(reason)
        QuickReplies.click(driver, R.id.layout_identifying_code_dialog_ok_btn)
    }

    /** The chat shows the transfer (shown); the new waiter is told (customer pin, seller, reason) and gets the customer's next text. */
    private fun handedTo(waiter: RawClient, customer: RawClient, pin: String, shown: String, reason: String, next: String) {
        driver.settle(until = { shown in texts(driver) })
        val told = waiter.received.single { it.get("type").asString == "chat_transfer_in" }.getAsJsonObject("body")
        assertEquals(listOf(pin, Seller.PIN, reason), listOf("customer", "waiter", "reason").map { told.get(it).asString })
        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, next)
        ImSdk.await("the new waiter gets the customer") {
            waiter.received.any { it.get("type").asString == "chat_message" && it.getAsJsonObject("body").get("content").asString == next }
        }
    }
}
