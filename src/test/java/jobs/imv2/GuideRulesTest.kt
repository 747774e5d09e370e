package jobs.imv2

import android.content.Intent
import android.view.View
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.v2.guide.GuideManager
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the chat window's guide: the app's chat flavour marks it done when a chat opens (so
 * the app never shows it); unforced, it steps read -> quick reply -> shortcuts (the report step is
 * skipped while reporting is off), each button storing its step, and once all are stored it is
 * not shown again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GuideRulesTest {
    private fun shownSteps(): List<Int> = Guide.windows().flatMap { root ->
        listOf(R.id.guide_msg_read_layout, R.id.guide_report_layout, R.id.guide_quick_replay_layout, R.id.guide_short_cuts_layout)
            .filter { root.findViewById<View>(it)?.visibility == View.VISIBLE }
    }

    @Test
    fun theChatGuideStepsOnceThroughItsSections() {
        ImSdk.signIn("waiter-guide-rules")
        val driver = AppDriver()
        driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
            .putExtra("myPin", ImSdk.key("waiter-guide-rules")).putExtra("UID", "buyer-guide").putExtra("APP", ImSdk.CUSTOMER_APP))
        driver.settle()
        val guides = GuideManager.getInstance()
        val chat = driver.top!!
        assertTrue(guides.isChattingGuided(chat))
        guides.showChattingGuide(chat, null)
        assertEquals(emptyList<Int>(), shownSteps())

        guides.setChattingGuidedForce(false)
        var finished = false
        val listener = GuideManager.GuideListener { finished = true }
        guides.showChattingGuide(chat, listener)
        val steps = listOf(R.id.guide_button_msg_read to R.id.guide_msg_read_layout,
            R.id.guide_button_quick_replay to R.id.guide_quick_replay_layout,
            R.id.guide_short_cuts_replay to R.id.guide_short_cuts_layout)
        for ((button, section) in steps) {
            assertEquals(listOf(section), shownSteps())
            Guide.windows().firstNotNullOf { it.findViewById<View>(button) }.performClick()
        }
        driver.settle()
        assertTrue(finished)
        assertFalse(Guide.windows().any { it.findViewById<View>(R.id.guide_msg_read_layout) != null })
        assertTrue(guides.realChattingGuided(chat))
        guides.showChattingGuide(chat, listener)
        assertEquals(emptyList<Int>(), shownSteps())
    }
}
