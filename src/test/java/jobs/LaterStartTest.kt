package jobs

import android.content.Intent
import com.ralrarix.smart.guide.CustomBackgroundIntroActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.splash.ui.PopDialogFragment
import com.ralrarix.smart.splash.ui.SplashActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Splash -> agreement pop (accepted: asked once) -> guide on the first start only ->
 * upgrade check -> user progress -> main screen on the tab that tab_position names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class LaterStartTest {
    @Test
    fun splashLeadsThroughPopGuideAndProgressToTheNamedTab() {
        val backend = Harness.backend
        backend.publishAgreement(3, "Updated terms", "<p>New terms of service</p>")
        Harness.signIn()
        val driver = AppDriver()
        driver.start(Harness.launcherIntent().putExtra("tab_position", "/buyer/MineFragment"))
        driver.settle(until = { User.dialog<PopDialogFragment>(driver) != null })
        assertTrue(Screen.describe(driver).contains("Updated terms"))
        User.acceptPop(driver)
        driver.settle(until = { driver.top is CustomBackgroundIntroActivity })
        // online, the splash shows its web page under the guide
        assertNotNull((driver.activities.first() as SplashActivity).supportFragmentManager.findFragmentByTag("webView"))
        User.finishGuide(driver)
        driver.settle(until = { driver.top is MainActivity })
        assertEquals("/buyer/MineFragment", (driver.top as MainActivity).mViewModel.currentRoute.value)
        assertTrue(backend.calls().containsAll(listOf("sznp_agreement_sure_pop", "sznp_checkVersion", "sznp_accountBindPageCheck")))

        // a later start: no pop (accepted), no guide (seen), straight to the main screen
        driver.start(Harness.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        driver.settle(until = { driver.top is MainActivity })
        assertNull(User.dialog<PopDialogFragment>(driver))
        assertEquals(2, backend.calls().count { it == "sznp_agreement_is_pop" })
    }
}
