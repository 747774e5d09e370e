package jobs.login

import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.ui.LoginActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The password login page's show/hide button: 显示密码 shows the typed password and turns into
 * 隐藏密码, which hides it again. A class of its own: the login state of another test of the same
 * class (LoginProvider) would carry over and start it signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ShowPasswordTest {
    @Test
    fun theShowWordShowsThePasswordAndTheHideWordHidesIt() {
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val page = LoginPages(driver)
        page.type(R.id.login_password_edit, "abc123")
        assertEquals("••••••", page.shown(R.id.login_password_edit))

        page.tapText("显示密码")
        driver.settle()
        assertEquals("abc123", page.shown(R.id.login_password_edit))
        assertFalse(Screen.describe(driver).contains("显示密码"))
        page.tapText("隐藏密码")
        driver.settle()
        assertEquals("••••••", page.shown(R.id.login_password_edit))
        assertFalse(Screen.describe(driver).contains("隐藏密码"))
    }
}
