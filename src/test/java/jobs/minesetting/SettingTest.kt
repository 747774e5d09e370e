/*
 * Follows the settings page reached from the mine tab: its rows and version label, the about
 * page's link to the ICP record page, and the logout confirmation. It then checks the debug page's
 * account-type switch. The sign-in result is kept so its pin can be checked after logging out, and
 * the debug page is started on its own once the user is signed out.
 */
package jobs.minesetting

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.buyer.setting.ui.AboutAppActivity
import com.ralrarix.smart.buyer.setting.ui.DebugActivity
import com.ralrarix.smart.buyer.setting.ui.IcpWebViewActivity
import com.ralrarix.smart.buyer.setting.ui.SettingActivity
import com.ralrarix.smart.login.ui.LoginActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings list; about leads to the ICP record page; the debug page switches the
 * account type; logging out asks first, then signs the user out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SettingTest {
    @Test
    fun aboutIcpDebugAndLogOut() {
        val login = Mine.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        // After the tap, the test settles until the settings page is on top, then settles once
        // more before reading its rows.
        Screen.click(driver, "账户设置")
        driver.settle(until = { driver.top is SettingActivity })
        driver.settle()
        val settings = driver.top as SettingActivity
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("账户设置 | 修改密码 | 注销服务 | 隐私设置 | 意见反馈 | 关于我们 | v2.0.3"))

        Mine.tap(driver, "关于我们")
        assertTrue(driver.top is AboutAppActivity)
        Mine.tap(driver, "ICP备案信息")
        // Waits until the record page's WebView, as seen through the Robolectric shadow, has last
        // loaded the ICP registry URL.
        driver.settle(until = { driver.top is IcpWebViewActivity && Screen.find(driver.top!!.window.decorView) { it is WebView }
            ?.let { shadowOf(it as WebView).lastLoadedUrl } == "https://beian.miit.gov.cn" })
        assertTrue(Mine.texts(driver), Mine.texts(driver).startsWith("[IcpWebViewActivity] 返回 | ICP备案信息"))
        // Two finishes, each followed by a settle, close the record page and the about page and
        // return to settings.
        driver.top!!.finish()
        driver.settle()
        driver.top!!.finish()
        driver.settle()

        Mine.tap(driver, "退出登录")
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("确定退出当前账号吗？"))
        Mine.tap(driver, "确定")
        // Confirming finishes the settings page, and the login page comes up after it.
        assertTrue(settings.isFinishing || settings.isDestroyed)
        // the user is signed out: the login page shows, the pin is gone
        driver.settle(until = { driver.top is LoginActivity })
        assertTrue(Mine.texts(driver), Mine.texts(driver).startsWith("[LoginActivity] 手机号 | +86 | 密码 | 显示密码 | 登录"))
        // An empty pin on the kept sign-in object shows that the session was cleared.
        assertEquals("", login.pin)

        driver.start(Intent(Harness.app, DebugActivity::class.java))
        val switches = ArrayList<SwitchCompat>()
        // Gathers every SwitchCompat in tree order. The lambda returns false for each view, so the
        // list fills as it goes.
        Screen.find(driver.top!!.window.decorView) { if (it is SwitchCompat) switches += it; false }
        val buyerMain = switches[1] // gateway encryption, buyer main account, seller main account
        // Setting isChecked directly changes the user type: checked reads 1 and unchecked reads 2.
        buyerMain.isChecked = true
        assertEquals(1, LoginProvider.getInstance(Harness.app).userType)
        buyerMain.isChecked = false
        assertEquals(2, LoginProvider.getInstance(Harness.app).userType)
    }
}
