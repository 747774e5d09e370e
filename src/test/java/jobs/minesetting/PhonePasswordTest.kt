/*
 * Walks the phone-number change and then the password change through their screens, with the
 * harness backend issuing and checking SMS codes. Each tap waits on a condition before the next
 * step: a code issued for a number, a toast, or the count of shown inputs. Both flows end when the
 * driver reports a started login intent carrying the logout flag, and the stored profile is then
 * checked.
 */
package jobs.minesetting

import android.content.Intent
import android.widget.EditText
import backend.OrderCartCalls
import com.ralrarix.smart.buyer.setting.ui.ChangePasswordActivity
import com.ralrarix.smart.buyer.setting.ui.ChangePhoneNumActivity
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Phone number, password: the code the old phone gets opens step 2, where the new phone's
 * code completes the change; the password change checks the SMS code, then refuses a short
 * password locally and two different ones at the backend before it takes the new one. Each change
 * ends at the login screen (opened with "logout"), which is not followed here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PhonePasswordTest {
    /**
     * Collects every shown EditText of the top activity in tree order. The lambda returns false
     * for each view, so the list fills as a side effect rather than through the find result.
     * Hidden fields are skipped, so the size tells which step of a two-step page is on screen.
     */
    private fun inputs(driver: AppDriver): List<EditText> = ArrayList<EditText>().also { list ->
        Screen.find(driver.top!!.window.decorView) { if (it is EditText && it.isShown) list += it; false }
    }

    /** The app signs the user in again: the login screen, told that this follows a log-out. */
    private fun loggedOut(intent: Intent) =
        intent.component?.className == "com.ralrarix.smart.login.ui.LoginActivity" && intent.getBooleanExtra("logout", false)

    @Test
    fun changePhoneThenPassword() {
        OrderCartCalls.of(Harness.backend).openAccount(Mine.PIN, OrderCartCalls.BUYER).phoneNumber = "13800000001"
        // The profile's mobile is set apart from the account's phone number, because the phone
        // change writes the new number there and the codes are looked up by it.
        Mine.calls.profile(Mine.PIN).mobile = "13800000001"
        Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        driver.settle(until = { "13800000001" in Mine.texts(driver) })

        Mine.open<ChangePhoneNumActivity>(driver, "/buyer/ChangePhoneNumActivity")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("原手机号 | 13800000001 | 发送验证码 | 下一步"))
        Mine.tap(driver, "发送验证码") { Mine.calls.smsCode("13800000001") != null }
        Mine.type(inputs(driver)[0], "000000")
        // A wrong code comes first: 000000 is refused with a toast and step 1 stays, so the real
        // code then goes into the same first input.
        Mine.tap(driver, "下一步") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        Mine.type(inputs(driver)[0], Mine.calls.smsCode("13800000001"))
        // Step 2 is recognised when a second shown input appears, and these two are destructured
        // as the new phone and its code.
        Mine.tap(driver, "下一步") { inputs(driver).size == 2 }
        val (phone, code) = inputs(driver)
        Mine.type(phone, "13900000009")
        Mine.tap(driver, "发送验证码") { Mine.calls.smsCode("13900000009") != null }
        Mine.type(code, Mine.calls.smsCode("13900000009"))
        Mine.click(driver, "完成修改")
        // The phone change is complete only when a login intent flagged as logout has been
        // started.
        Mine.await { driver.takeStarted()?.intent?.let { loggedOut(it) } == true }
        assertEquals("13900000009", Mine.calls.profile(Mine.PIN).mobile)
        assertTrue(Harness.backend.calls().containsAll(listOf("sznp_sendMsg_buyer", "sznp_checkSmsCode_buyer",
            "sznp_sendSmsCode_buyer", "sznp_updateMobilePhone_buyer")))

        // The password page is opened on the same driver, and its reference is kept to check at
        // the end that it was finished.
        val password = Mine.open<ChangePasswordActivity>(driver, "/mine/ChangePasswordActivity")
        // The prompt still names the old number, while the wait below is for a code sent to the
        // new one, 13900000009.
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("验证码将发送至13800000001"))
        Mine.tap(driver, "发送验证码") { Mine.calls.smsCode("13900000009") != null }
        Mine.type(inputs(driver)[0], Mine.calls.smsCode("13900000009"))
        Mine.tap(driver, "下一步") { inputs(driver).size == 2 }
        val (newPwd, confirmPwd) = inputs(driver)
        Mine.type(newPwd, "abc12")
        Mine.type(confirmPwd, "abc12")
        // abc12 has 5 characters, under the 6-20 range, so it is refused with the rule's toast
        // even though both entries match.
        Mine.tap(driver, "确定") { ShadowToast.getTextOfLatestToast() == "密码为6-20位，两次输入须一致" }
        Mine.type(newPwd, "abc12345")
        Mine.type(confirmPwd, "abc12346")
        // Both entries have 8 characters, so the length rule passes and only their last digits
        // differ.
        Mine.tap(driver, "确定") { ShadowToast.getTextOfLatestToast() == "两次输入的密码不一致" }
        Mine.type(confirmPwd, "abc12345")
        Mine.click(driver, "确定")
        Mine.await { driver.takeStarted()?.intent?.let { loggedOut(it) } == true }
        assertEquals("abc12345", Mine.calls.profile(Mine.PIN).password)
        // Once the logout login has started, the password page must be finishing or destroyed.
        assertTrue(password.isFinishing || password.isDestroyed)
    }
}
