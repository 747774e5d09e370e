/*
 * Logs in with an SMS code on the login screen's code mode. After the switch the test waits for
 * the send-code button to exist, then enters the phone, ticks the terms and asks for a code. It
 * reads the countdown from the button text and advances the main looper by 5 seconds to see it
 * drop. Finally it types the code the backend recorded and checks the pin and the SDK commands.
 */
package jobs.login

import android.os.Looper
import backend.LoginCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.login.R
import com.ralrarix.smart.login.ui.LoginActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The SMS code is sent (its button counts down), entered, and the user is logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SmsLoginTest {
    @Test
    fun codeIsSentCountsDownAndLogsIn() {
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        val page = LoginPages(driver)
        page.tapText("验证码登录")
        // The send-code view appears only after switching to 验证码登录, so the test waits for it
        // before typing.
        driver.settle(until = { driver.top!!.findViewById<android.view.View>(R.id.login_send_code) != null })

        page.type(R.id.login_phone_edit, "13800138000")
        page.tick(R.id.login_agree)
        page.tapText("获取验证码")
        // Matches a label such as 重新发送60s, meaning the code was sent and the countdown started.
        driver.settle(until = { page.text(R.id.login_send_code).matches(Regex("重新发送\\d+s")) })
        // Keeps only the digits, so 重新发送58s gives 58.
        val first = page.text(R.id.login_send_code).filter { it.isDigit() }.toInt()
        // The button must not take clicks while it counts down.
        assertFalse(driver.top!!.findViewById<android.view.View>(R.id.login_send_code).isClickable)
        // Advances the main looper's clock by 5 seconds and runs what falls due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // From 58 the label must read 53 or less; ≤ allows for ticks beyond exactly five.
        assertTrue(page.text(R.id.login_send_code).filter { it.isDigit() }.toInt() <= first - 5)

        // The code is the one the backend recorded for this phone, not read from any screen.
        val code = LoginCalls.of(Harness.backend).lastSms("13800138000")!!
        page.type(R.id.login_code_edit, code)
        page.tapText("登录")
        driver.settle(until = { driver.top is MainActivity })
        assertEquals("farmer01", LoginProvider.getInstance(Harness.app).pin)
        assertTrue(LoginCalls.of(Harness.backend).commands().containsAll(
            listOf("getCaptchaSid", "sendSmsForPhoneNumLogin", "checkSmsForPhoneNumLogin")))
    }
}
