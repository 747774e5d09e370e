package jobs.login

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.openapp.ui.InterfaceActivity
import com.ralrarix.smart.login.ui.LoginSuccessActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * After login the role screen (/login/LoginSuccessActivity) takes the user to the seller's
 * main screen once the user type (sznp_buyer_getUserTypeInfoByPin) is known, or to the buyer's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RoleChoiceTest {
    @Test
    fun userTypeAndRoleLeadToTheSellerOrBuyerMainScreen() {
        // With sellerPinType 1 the backend reports farmer01 as a seller, which later shows as
        // sellerUserType 1.
        Harness.backend.account("farmer01").sellerPinType = 1
        Harness.signIn("farmer01")
        val driver = AppDriver()
        val page = LoginPages(driver)
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })
        driver.start(roleScreen())
        driver.settle(until = { driver.top is LoginSuccessActivity })

        // The first tap starts the user type lookup; the test waits for the backend call and lets
        // the reply settle before checking the stored type.
        page.tapText("我是卖家")
        driver.settle(until = { "sznp_buyer_getUserTypeInfoByPin" in Harness.backend.calls() })
        driver.settle()
        assertEquals(1, LoginProvider.getInstance(Harness.app).sellerUserType)
        // Tapped again once the type is known, this time leading to MainActivity as a seller, with
        // isBuyerRole false.
        page.tapText("我是卖家")
        driver.settle(until = { driver.top is MainActivity })
        assertFalse(LoginProvider.getInstance(Harness.app).isBuyerRole)

        driver.start(roleScreen())
        driver.settle(until = { driver.top is LoginSuccessActivity })
        page.tapText("我是买家")
        driver.settle(until = { driver.top is MainActivity && LoginProvider.getInstance(Harness.app).isBuyerRole })
        // Checks every live activity, so the role screen must have finished rather than stayed
        // under MainActivity.
        assertTrue(driver.activities.none { it is LoginSuccessActivity })
    }

    /**
     * Each call builds a fresh intent that opens the role screen through the app's link handler.
     */
    private fun roleScreen() = Intent(Intent.ACTION_VIEW, Uri.parse("smart://app.native/login/LoginSuccessActivity"))
        .setComponent(ComponentName(Harness.app, InterfaceActivity::class.java))
}
