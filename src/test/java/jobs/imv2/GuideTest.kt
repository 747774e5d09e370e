package jobs.imv2

import android.view.View
import dd.ddui.R
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat list's first-use guide (topping a session) shows over the chat list the
 * first time the seller opens it (message tab -> the platform button); its button closes it and
 * marks it shown, so the chat list opened again shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class GuideTest {
    private val driver = AppDriver()

    private fun guideButton(): View? = Guide.windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.guide_button_chat_topping) }

    @Test
    fun theGuideIsShownOnTheFirstOpenOnly() {
        ShopChat.account()
        ShopChat.openChatList(driver)
        val button = guideButton()
        assertNotNull("the guide over the first chat list", button)
        button!!.performClick()
        driver.settle()
        assertNull(guideButton())
        driver.top!!.finish()
        driver.settle()

        ShopChat.openChatList(driver)
        assertNull("no guide over the second", guideButton())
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
