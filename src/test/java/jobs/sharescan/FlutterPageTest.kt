/*
 * Signs in, opens the Flutter test page through the router and waits until a FlutterActivity is on
 * top. It then checks that FlutterTestActivity is among all the driver's activities, not only the
 * top one.
 */
package jobs.sharescan

import com.ralrarix.smart.flutter.FlutterTestActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import io.flutter.embedding.android.FlutterActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The debug screen's Flutter test page (/flutter/FlutterTestActivity) starts the Flutter screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class FlutterPageTest {
    private val driver = AppDriver()

    @Test
    fun theTestPageInitialisesFlutterAndOpensItsScreen() {
        Harness.signIn()
        JDRouter.build(Harness.app, "/flutter/FlutterTestActivity").navigation()
        driver.settle(until = { driver.top is FlutterActivity })
        assertTrue(driver.activities.any { it is FlutterTestActivity })
    }
}
