/*
 * Exercises the password login screen's refusals and its success, plus a second, abandoned sign-in
 * request. The first test sends inputs one fault at a time and waits for each toast before the
 * next try: terms not agreed, invalid number, unregistered number, wrong password. It then logs in
 * and checks the stored pin, token and backend calls. The second test opens an extra login screen
 * through OpenApiHelper with a callback, backs out of it, and signs in on the first screen; that
 * callback must never be called.
 */
package jobs.login

import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper
import com.weltetia.sdk.platform.lib.openapi.login.ILoginCallBack
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-out start shows the login screen; phone and password sign the user in. A screen's
 * request to sign in ends when the user backs out of the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PasswordLoginTest {
    @Test
    fun wrongInputShowsTheMessageAndTheRightOneLogsIn() {
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val page = LoginPages(driver)

        // The terms box is still unticked, so valid input still gets the agreement toast.
        page.type(R.id.login_phone_edit, "13800138000")
        page.type(R.id.login_password_edit, "abc123")
        page.tapText("登录")
        page.toast("请先阅读并同意用户协议和隐私政策")

        page.tick(R.id.login_agree)
        // A number starting with 2 gets the wrong-number toast.
        page.type(R.id.login_phone_edit, "23800138000")
        page.tapText("登录")
        page.toast("请输入正确的手机号")
        // The field is cleared through its 清除 control, and the wait confirms the phone text is
        // empty before the next entry.
        page.tapText("清除")
        driver.settle(until = { page.text(R.id.login_phone_edit).isEmpty() })

        // The backend has no user with this number.
        page.type(R.id.login_phone_edit, "13900000000")
        page.tapText("登录")
        page.toast("该手机号未注册")

        // Right phone with abc124 instead of abc123, so the password check fails.
        page.type(R.id.login_phone_edit, "13800138000")
        page.type(R.id.login_password_edit, "abc124")
        page.tapText("登录")
        page.toast("账号或密码不正确")

        page.type(R.id.login_password_edit, "abc123")
        page.tapText("登录")
        driver.settle(until = { driver.top is MainActivity })
        val login = LoginProvider.getInstance(Harness.app)
        assertEquals("farmer01", login.pin)
        // a2 must be present and non-empty after the login.
        assertTrue(login.a2!!.isNotEmpty())
        // containsAll checks that both backend calls happened, in any order.
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_accountRegisterCheck", "applogin_v2")))
    }

    @Test
    fun aSignInLeftUnfinishedIsNotAnsweredByALaterOne() {
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val first = driver.top!!
        val answered = mutableListOf<String>()
        // This opens a second login screen whose callback records every answer in answered; the
        // second argument is null.
        OpenApiHelper.getiJumpUtil().startLoginActivity(first, null, ILoginCallBack { answered.add(it) }, "cartCollect")
        // The identity check (!==) tells the new login screen apart from the first one, which is
        // also a LoginActivity.
        driver.settle(until = { driver.top is LoginActivity && driver.top !== first })
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top === first })

        LoginPages(driver).passwordLogin("13800138000", "abc123")
        driver.settle(until = { driver.top is MainActivity })
        // The later login must leave the abandoned request's callback uncalled.
        assertEquals(emptyList<String>(), answered)
    }
}
