package jobs.imv2

import android.content.Intent
import android.content.pm.ProviderInfo
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralrarix.smart.im.provider.ImProvider
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import jd.dd.waiter.v2.gui.activities.DDChatListActivity
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment
import jobs.imcore.ImSdk
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * im-v2 job 6: the chat list's first-use guide (topping a session), which the list's host asks for
 * through ChatListMainFragment.showGuideIfNeeded, is shown over the first opened chat list; its
 * button closes it and marks it shown, so the next chat list opened shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GuideTest {
    private val driver = AppDriver()

    /** Opens the chat list (the intent of JSLUIHelper.openChatListMain), has it show its guide if due, and returns the guide's button. */
    private fun openChatList(key: String): View? {
        driver.start(Intent(Harness.app, DDChatListActivity::class.java).putExtra("myKey", key))
        driver.settle(until = { driver.top is DDChatListActivity })
        val list = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatListMainFragment>().single()
        list.showGuideIfNeeded()
        driver.settle()
        return Guide.windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.guide_button_chat_topping) }
    }

    @Test
    fun theGuideIsShownOnTheFirstOpenOnly() {
        ImSdk.signIn("waiter-guide")
        ImProvider().attachInfo(Harness.app, ProviderInfo())
        val key = ImSdk.key("waiter-guide")

        val button = openChatList(key)
        assertNotNull("the guide over the first chat list", button)
        button!!.performClick()
        driver.settle()
        assertNull(Guide.windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.guide_button_chat_topping) })
        driver.top!!.finish()
        driver.settle()

        assertNull("no guide over the second", openChatList(key))
    }
}

/** Test support of the guide tests. */
object Guide {
    /** The root views of the windows the app has added (its activities, dialogs and overlays). */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return ArrayList(views)
    }
}
