/*
 * Checks that the app still starts without a network and that a backend error reaches the screen,
 * using one AppDriver for two starts in order. The first start has the shadow ConnectivityManager
 * reporting no active network and runs from the splash through the guide to MainActivity. The
 * second start is a clear-task restart in which the backend fails the version check once, and the
 * test passes when that failure's message appears on screen.
 */
package jobs

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.ralrarix.smart.guide.CustomBackgroundIntroActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.splash.ui.SplashActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With no network the splash goes on without its web page; a backend error is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class OfflineStartTest {
    @Test
    fun startWithoutNetworkGoesOnAndBackendErrorsAreShown() {
        val connectivity = Harness.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see itself offline, and it has to be set before the
        // first activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Harness.signIn()
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        // the splash went on (to the guide of the first start) without adding its web page
        driver.settle(until = { driver.top is CustomBackgroundIntroActivity })
        // The first entry is the bottom of the stack, so this reads the splash, which is still
        // alive under the guide.
        val splash = driver.activities.first() as SplashActivity
        assertNull(splash.supportFragmentManager.findFragmentByTag("webView"))
        // Passing User::intoTheApp as the user step lets settle get past the guide while it waits
        // for MainActivity.
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })

        // This arms a single failure with code E503 for the next sznp_checkVersion call, and it
        // must come before the restart that makes that call.
        Harness.backend.failNext("sznp_checkVersion", "E503", "Upgrade service is busy")
        driver.start(Harness.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The test ends here only if the failure's message shows up in the described screen.
        driver.settle(until = { Screen.describe(driver).contains("Upgrade service is busy") })
    }
}
