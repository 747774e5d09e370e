/*
 * Checks that a web page opened through the router after a password login gets a jump token before
 * it loads. The backend serves a page titled 市场动态. The test logs in on the real login screen and
 * opens /common/WebViewActivity with the page's URL. It waits for a web view showing that title,
 * then compares the full list of login SDK commands in order.
 */
package jobs.login

import android.os.Bundle
import backend.LoginCalls
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import harness.WebEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login services other parts reach through the router: a web page that needs the login
 * state asks /login/LoginTokenImpl for a jump token (the SDK's session), then loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class LoginTokenTest {
    @Test
    fun signedInPageGetsItsJumpTokenAndLoads() {
        val backend = Harness.backend
        // The title 市场动态 is how the wait below recognises that this page loaded.
        backend.page("/web/news.html", "市场动态")
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        LoginPages(driver).passwordLogin("13800138000", "abc123")
        driver.settle(until = { driver.top is MainActivity })

        // The router is given the current top activity as its context; needLoginState is passed as
        // a string.
        JDRouter.build(driver.top, "/common/WebViewActivity").putExtras(Bundle().apply {
            putString("url", backend.url("/web/news.html"))
            putString("needLoginState", "0")
        }).navigation()
        // Any of the activity's web views may hold the page, so the check scans them all for the
        // title.
        driver.settle(until = {
            driver.top is JDWebBaseActivity && WebEngine.webViews(driver.top!!.window.decorView).any { driver.web.page(it)?.title == "市场动态" }
        })
        // An exact, ordered list: a captcha sid and the password login, then one reqJumpToken. Any
        // extra SDK command fails the test.
        assertEquals(listOf("getCaptchaSid", "JDLoginWithPassword", "reqJumpToken"), LoginCalls.of(backend).commands())
    }
}
