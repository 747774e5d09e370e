/*
 * Drives the buyer's personal page and nickname editor end to end in Robolectric against the
 * harness backend. The account gets a phone number before sign-in, the mine tab is started and
 * settled until that number shows, and only then is the personal page opened, so its rows show
 * what the tab loaded. The confirm button's clickability is read after each typed value, and the
 * submit is checked on the stored profile and the backend's call log.
 */
package jobs.minesetting

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import backend.OrderCartCalls
import com.ralrarix.smart.buyer.setting.ui.ChangeNickActivity
import com.ralrarix.smart.buyer.setting.ui.PersonalActivity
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

/**
 * Personal data, nickname: the personal page shows what the mine tab loaded; the new
 * nickname can be submitted only when it is not empty and not the old one, is cut at 20
 * characters, and once the backend takes it the page shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PersonalNickTest {
    @Test
    fun personalDataAndNicknameRules() {
        // The phone number is set on the backend account before signing in, and with no nickname
        // set yet the page shows it under both 用户名 and 昵称.
        OrderCartCalls.of(Harness.backend).openAccount(Mine.PIN, OrderCartCalls.BUYER).phoneNumber = "13800000001"
        Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        driver.settle(until = { "13800000001" in Mine.texts(driver) })
        Mine.open<PersonalActivity>(driver, "/buyer/PersonalActivity")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("头像 | 用户名 | 13800000001 | 昵称 | 13800000001"))

        Mine.tap(driver, "昵称")
        val nick = driver.top as ChangeNickActivity
        val input = Screen.find(nick.window.decorView) { it is EditText }!! as EditText
        val enter = nick.findViewById<TextView>(com.ralrarix.smart.base.container.R.id.tv_right_function)
        assertEquals("13800000001", input.text.toString())
        assertTrue(!enter.isClickable) // unchanged
        Mine.type(input, "")
        driver.settle()
        assertTrue(!enter.isClickable) // empty
        // Twenty-two characters are typed here, and the field keeps 20, so the length read back is
        // 20.
        Mine.type(input, "一二三四五六七八九十一二三四五六七八九十多余")
        assertEquals(20, input.text.length)

        Mine.type(input, "老张农资")
        driver.settle()
        assertTrue(enter.isClickable)
        Mine.tap(driver, "确定")
        // Submitting must reach the backend: the stored profile changes and the update call is
        // logged. The editor then closes back to the personal page, which shows the new name.
        assertEquals("老张农资", Mine.calls.profile(Mine.PIN).nickName)
        assertTrue(Harness.backend.calls().contains("sznp_updateNickname_buyer"))
        assertTrue(driver.top is PersonalActivity)
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("昵称 | 老张农资"))
    }
}
