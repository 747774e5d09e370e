package jobs.login

import android.app.Activity
import android.net.Uri
import backend.LoginCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.ui.JDFengKongWebActivity
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import harness.WebEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A password login that the server sends to its risk check opens the risk-check page
 * (/login/JDFengKongWebViewActivity); once the page reports the check passed, the app signs in
 * with the page's safe token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RiskCheckTest {
    @Test
    fun riskCheckPagePassedLogsIn() {
        val sdkServer = LoginCalls.of(Harness.backend)
        sdkServer.user("13700137000", "risky1", "farmer07").riskCheck = true
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val page = LoginPages(driver)
        page.tick(R.id.login_agree)
        page.type(R.id.login_phone_edit, "13700137000")
        page.type(R.id.login_password_edit, "risky1")
        page.tapText("登录")
        driver.settle(until = { driver.top is JDFengKongWebActivity && webView(driver.top!!) != null })

        val web = webView(driver.top!!)!!
        val opened = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/3100/risk-check", opened.path)
        val returnUrl = opened.getQueryParameter("returnurl")!!
        // the page: the user passes the check, the page goes back to the app with the safe token
        val safeToken = sdkServer.passRiskCheck(opened.getQueryParameter("token")!!)!!
        val back = "$returnUrl?typelogin_in=wjlogin&status=true&safe_token=$safeToken"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back))

        driver.settle(until = { driver.top is MainActivity })
        assertEquals("farmer07", LoginProvider.getInstance(Harness.app).pin)
        assertEquals(listOf("getCaptchaSid", "JDLoginWithPassword", "h5BackToApp"), sdkServer.commands())
    }

    private fun webView(activity: Activity) = WebEngine.webViews(activity.window.decorView).firstOrNull()
}
