package jobs

import com.ralrarix.smart.adapter.dataprovider.AppState
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.splash.ui.PrivateAgreementDialogActivity
import com.ralrarix.smart.splash.ui.PrivateAgreementDialogFragment
import harness.AgreementProcess
import harness.AppDriver
import harness.Harness
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cold start, first run: the privacy agreement is shown and accepted, then the splash runs. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @Test
    fun agreementIsAcceptedThenTheSplashRuns() {
        // MyApplication waited in attachBaseContext until the agreement's process accepted
        assertTrue(AgreementProcess.accepted)
        val driver = AppDriver()
        val asked = driver.takeStarted()!!.intent
        assertEquals(PrivateAgreementDialogActivity::class.java.name, asked.component!!.className)

        driver.launch(asked, null, -1)
        // the dialog shows the agreement's page (AgreementHolder.agreementUrl) above its buttons
        driver.settle(until = { Regex("\\[web 隐私政策] .+ \\| 不同意 \\| 同意") in Screen.describe(driver) })
        User.acceptAgreement(driver)
        driver.settle(until = { driver.top == null })
        assertFalse(AppState.getInstance(Harness.app).isFirstIn)

        Harness.signIn()
        driver.launch(Harness.launcherIntent(), null, -1)
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })
    }
}
