package jobs.imv2

import android.view.View
import android.widget.ListView
import backend.ImCalls
import chatserver.ChatServer
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.im.ui.JSLChatListActivity
import com.ralrarix.smart.seller.message.ui.MessageFragment
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.chat.widget.DDSwipeListView
import jobs.imcore.ImSdk
import jobs.imcore.RawClient
import jobs.seller.Seller

/** im-v2 test support: the seller's shop on the chat server, its chat list, customers who write to it. */
object ShopChat {
    /** The seller signs in; the shop (3001) is the chat server account returned (seller's pin, waiter app). */
    fun account(): ChatServer.Account {
        Harness.backend.account(Seller.PIN).shopId = 3001
        Seller.signIn()
        ImCalls.of(Harness.backend).shopWaiter("3001", Seller.PIN, ImSdk.WAITER_APP)
        return ImSdk.server.account(Seller.PIN, ImSdk.WAITER_APP)
    }

    /** Message tab -> the platform button: the chat list, once the shop is online. */
    fun openChatList(driver: AppDriver): JSLChatListActivity {
        val page = Seller.tab(driver, "/seller/MessageFragment") as MessageFragment
        driver.settle(until = { LoginProvider.getInstance(Harness.app).imPin == Seller.PIN })
        Seller.view(page.mBinding, "localImage").performClick()
        driver.settle(until = { (driver.top as? JSLChatListActivity)?.findViewById<View>(R.id.chat_list_title_right1)?.isShown == true })
        ImSdk.await("the shop online") { ImSdk.isOnline(Seller.PIN) }
        return driver.top as JSLChatListActivity
    }

    /** A tap on the top session of the chat list on screen: the chat window with its customer. */
    fun openChat(driver: AppDriver): JSLChattingActivity {
        val list = { Screen.find(driver.top!!.window.decorView) { it is DDSwipeListView } as? ListView }
        // a session's row, not the list's empty view, which it shows until the sessions are read
        val row = { list()?.getChildAt(0)?.findViewById<View>(R.id.item_chat_list_swipe_context) }
        driver.settle(until = { row() != null })
        row()!!.performClick()
        driver.settle(until = { driver.top?.findViewById<View>(R.id.chatting_custom_et) != null })
        return driver.top as JSLChattingActivity
    }

    /** A customer (pin) writes text to the shop, and the seller opens their chat from the chat list: the customer's client. */
    fun customerChat(driver: AppDriver, pin: String, text: String): RawClient {
        account()
        val customer = ImSdk.customer(pin)
        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, text)
        openChatList(driver)
        openChat(driver)
        return customer
    }

    /** Taps the chat list title's button that shows word (通讯录, 更多, ...). */
    fun tapTitle(driver: AppDriver, word: String) {
        check(Screen.click(driver, word)) { Screen.describe(driver) }
    }
}
