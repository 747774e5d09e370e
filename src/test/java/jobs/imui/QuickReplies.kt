package jobs.imui

import android.content.Intent
import android.view.View
import android.widget.EditText
import harness.AppDriver
import harness.Harness
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jobs.imcore.ImSdk

/** Test support of the quick-reply tests: the chat window of a signed-in waiter and its windows. */
object QuickReplies {
    /** Signs the waiter in as the app does and opens its chat window with the customer. */
    fun openChat(driver: AppDriver, waiter: String, customer: String) {
        ImSdk.signIn(waiter)
        ImSdk.server.account(customer, ImSdk.CUSTOMER_APP)
        driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
            .putExtra("myPin", ImSdk.key(waiter)).putExtra("UID", customer).putExtra("APP", ImSdk.CUSTOMER_APP))
        driver.settle(until = { driver.top?.findViewById<View>(dd.ddui.R.id.chatting_bar_left_quick_reply_ib) != null })
    }

    /** The chat input's quick-reply button: the bottom window of phrases. */
    fun openPanel(driver: AppDriver) {
        check(Screen.click(driver, "快捷短语")) { Screen.describe(driver) }
        driver.settle(until = { view(driver, dd.ddui.R.id.chatting_bottom_quick_bottom_setting) != null })
    }

    /** The view of this id in the top screen's windows (dialogs first). */
    fun view(driver: AppDriver, id: Int): View? =
        Screen.windows(driver.top!!).asReversed().firstNotNullOfOrNull { (_, root) -> root.findViewById<View>(id) }

    fun click(driver: AppDriver, id: Int) {
        check(view(driver, id)!!.performClick()) { "no click listener on ${Harness.app.resources.getResourceEntryName(id)}" }
    }

    /** The texts the top screen and its dialogs show. */
    fun texts(driver: AppDriver): List<String> = Screen.windows(driver.top!!).flatMap { (_, root) -> Screen.texts(root) }

    fun input(driver: AppDriver): EditText = driver.top!!.findViewById(dd.ddui.R.id.chatting_custom_et)
}
