package jobs.imui

import android.widget.EditText
import backend.ImCalls
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayAdd
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayEdit
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * In the chat window the quick replies show the waiter's phrases kept by the server; a
 * phrase added through the panel's settings is stored on the server, shows in the panel, and a tap
 * puts it into the chat input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class QuickReplyTest {
    private val waiter = "waiter-quick"

    @Test
    fun aPhraseIsAddedAndPickedIntoTheInput() {
        val shop = ImCalls.of(Harness.backend)
        shop.phrase(shop.phraseGroup(waiter, "发货"), "今天下午发货")
        val driver = AppDriver()
        QuickReplies.openChat(driver, waiter, "buyer-quick")

        QuickReplies.openPanel(driver)
        QuickReplies.click(driver, dd.ddui.R.id.empty_tv) // not synced yet: the empty page loads
        driver.settle(until = { "今天下午发货" in QuickReplies.texts(driver) })

        QuickReplies.click(driver, dd.ddui.R.id.chatting_bottom_quick_bottom_setting)
        driver.settle(until = { driver.top is ActivityQuickReplayEdit && "发货" in QuickReplies.texts(driver) })
        QuickReplies.click(driver, dd.ddui.R.id.right)
        driver.settle(until = { driver.top is ActivityQuickReplayAdd })
        driver.top!!.findViewById<EditText>(dd.ddui.R.id.input).setText("化肥明天到货")
        QuickReplies.click(driver, dd.ddui.R.id.tv_right)
        driver.settle(until = { driver.top is ActivityQuickReplayEdit })
        assertEquals(listOf("今天下午发货", "化肥明天到货"), shop.phrases(waiter).single().sps.map { it.content })

        driver.top!!.finish()
        driver.settle(until = { "化肥明天到货" in QuickReplies.texts(driver) })
        Screen.click(driver, "化肥明天到货")
        driver.settle(until = { QuickReplies.input(driver).text.toString() == "化肥明天到货" })
    }
}
