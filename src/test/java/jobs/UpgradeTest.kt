/*
 * Publishes version 9.9.9 with an apk link on the backend and starts the app signed in. When the
 * upgrade dialog appears, the test checks that it shows that version and picks "later", which must
 * lead on to MainActivity.
 */
package jobs

import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.upgrade.ui.DialogUpgradeFragment
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A published update shows the upgrade dialog; "later" goes on into the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class UpgradeTest {
    @Test
    fun anUpdateShowsTheUpgradeDialog() {
        Harness.backend.publishVersion(999_999, "9.9.9", 1, "Faster search", Harness.backend.url("/app.apk"))
        Harness.signIn()
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        // The guide is finished only if it is on top, so the wait for the dialog holds whether or
        // not this start shows the guide.
        driver.settle(user = { if (it.top is com.ralrarix.smart.guide.CustomBackgroundIntroActivity) User.finishGuide(it) },
            until = { User.dialog<DialogUpgradeFragment>(driver) != null })
        // The dialog's text has to carry the published version name.
        assertTrue(Screen.describe(driver).contains("9.9.9"))
        User.upgradeLater(driver)
        driver.settle(until = { driver.top is MainActivity })
    }
}
