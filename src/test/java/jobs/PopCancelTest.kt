/*
 * Publishes agreement version 4 so that a signed-in start shows the agreement pop, then cancels
 * it. The test waits until no activity is left on top and checks that the backend never got the
 * acceptance call.
 */
package jobs

import com.ralrarix.smart.splash.ui.PopDialogFragment
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cancelling the agreement pop closes the app and leaves the agreement unaccepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PopCancelTest {
    @Test
    fun cancellingThePopClosesTheSplash() {
        Harness.backend.publishAgreement(4, "Terms", "<p>Terms</p>")
        Harness.signIn()
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(until = { User.dialog<PopDialogFragment>(driver) != null })
        User.cancelPop(driver)
        driver.settle(until = { driver.top == null })
        // sznp_agreement_sure_pop is the call recorded after an accepted pop, so its absence shows
        // that cancelling accepted nothing.
        assertFalse("sznp_agreement_sure_pop" in Harness.backend.calls())
    }
}
