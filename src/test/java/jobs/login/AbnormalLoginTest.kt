/*
 * Covers the abnormal-account path in two halves on one AppDriver. First the backend flags a user
 * as abnormal, and the test fills in the real login screen and waits for the dialog text. It then
 * checks that no pin was stored. Second, the harness signs a user in directly and starts
 * LoginAbnormalActivity by explicit component, so its 继续 button is exercised with a signed-in
 * state.
 */
package jobs.login

import android.content.ComponentName
import android.content.Intent
import backend.LoginCalls
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.ui.LoginAbnormalActivity
import com.ralrarix.smart.login.ui.LoginActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An account the server reports abnormal is not let in (the code's notice shows), and the
 * abnormal-login screen takes a signed-in user on to the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class AbnormalLoginTest {
    @Test
    fun abnormalAccountIsToldAndTheAbnormalScreenLeadsOn() {
        // Arguments are phone, password and pin; the pin farmer06 must never reach LoginProvider.
        LoginCalls.of(Harness.backend).user("13600136000", "blocked1", "farmer06").abnormal = true
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val page = LoginPages(driver)
        // The agreement box is ticked first, since without it login stops at the agreement toast,
        // as PasswordLoginTest shows.
        page.tick(R.id.login_agree)
        page.type(R.id.login_phone_edit, "13600136000")
        page.type(R.id.login_password_edit, "blocked1")
        page.tapText("登录")
        // The wait matches the dialog's exact description line, so any change to the notice text
        // stops this settle.
        driver.settle(until = { Screen.describe(driver).contains("[dialog DialogShowFragment] 关闭 | 您的账号存在异常，暂时无法登录，请联系客服处理") })
        // An empty pin means the refused login left no signed-in user behind.
        assertEquals("", com.ralrarix.smart.adapter.dataprovider.LoginProvider.getInstance(Harness.app).pin)

        Harness.signIn("farmer01")
        // Started by explicit component, with farmer01 already signed in by the harness.
        driver.start(Intent().setComponent(ComponentName(Harness.app, LoginAbnormalActivity::class.java)))
        page.tapText("继续")
        driver.settle(until = { driver.top is MainActivity })
    }
}
