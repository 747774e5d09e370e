package jobs.login

import android.webkit.CookieManager
import com.ralrarix.smart.accountbinding.R
import com.ralrarix.smart.accountbinding.ui.AccountBindingActivity
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.login.sdk.LoginSdk
import com.ralrarix.smart.login.ui.LoginActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Logging out (the account binding's close icon, confirmed) runs /login/LogoutFragment:
 * the login state, the SDK's session and the web cookies are cleared and the login screen opens.
 * The confirm dialog's 关闭 only closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class LogoutTest {
    @Test
    fun logoutClearsTheLoginStateAndOpensTheLoginScreen() {
        Harness.backend.account("farmer01").bindAccountFlag = true
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        LoginPages(driver).passwordLogin("13800138000", "abc123")
        driver.settle(until = { driver.top is AccountBindingActivity })
        CookieManager.getInstance().setCookie(Harness.backend.url("/"), "pt_key=session")

        // the dialog's 关闭 only closes it: the user stays signed in on the binding page
        LoginPages(driver).tap(R.id.account_binding_close)
        driver.settle(until = { "退出当前账号？" in Screen.describe(driver) })
        LoginPages(driver).tapText("关闭")
        driver.settle()
        assertFalse(Screen.describe(driver), "退出当前账号？" in Screen.describe(driver))
        assertTrue(driver.top is AccountBindingActivity && LoginProvider.getInstance(Harness.app).isLogin)

        LoginPages(driver).tap(R.id.account_binding_close)
        driver.settle(until = { "退出当前账号？" in Screen.describe(driver) })
        LoginPages(driver).tapText("确定")
        driver.settle(until = { driver.top is LoginActivity })
        driver.settle()
        assertFalse(LoginProvider.getInstance(Harness.app).isLogin)
        assertEquals("", LoginSdk.helper.getPin())
        assertNull(CookieManager.getInstance().getCookie(Harness.backend.url("/")))
    }
}
