/*
 * Checks that the privacy and notification pages show state held outside them: granted
 * permissions, the stored recommendation flag, and the system's notification setting. They must
 * show it again when they return to the front. Each state is changed while another page covers the
 * one under test, and that page is then finished and the screen text read again.
 */
package jobs.minesetting

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import com.ralrarix.smart.adapter.dataprovider.PushSettings
import com.ralrarix.smart.buyer.setting.ui.IndividuatePushActivity
import com.ralrarix.smart.buyer.setting.ui.NotificationSettingActivity
import com.ralrarix.smart.buyer.setting.ui.PrivateSettingActivity
import com.ralrarix.smart.buyer.setting.ui.PushRecommendActivity
import com.ralrarix.smart.buyer.setting.ui.SettingActivity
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
 * The privacy page shows each permission's state and the personalised recommendation as
 * stored; the recommendation switch stores its state and the privacy page reads it back; the
 * notification page shows whether the system lets the app notify and sends the user to the
 * system's settings to change it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PrivacyPushTest {
    @Test
    fun switchesAreStoredAndReadBack() {
        Mine.signIn()
        val driver = AppDriver()
        Mine.open<SettingActivity>(driver, "/buyer/SettingActivity")
        Mine.tap(driver, "隐私设置")
        assertTrue(driver.top is PrivateSettingActivity)
        // With nothing granted yet, each permission reads 去设置, while the recommendation starts as
        // on.
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("相机权限 | 去设置 | 存储权限 | 去设置 | 设备信息权限 | 去设置 | 个性化内容推荐 | 已开启"))

        // The camera grant is made while the recommendation page covers the privacy page, so the
        // 已开启 read after finishing it shows the privacy page read the permissions again on return.
        shadowOf(Harness.app).grantPermissions(Manifest.permission.CAMERA)
        Mine.tap(driver, "已开启") // the recommendation's state
        assertTrue(driver.top is PushRecommendActivity)
        driver.top!!.finish()
        driver.settle()
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("相机权限 | 已开启"))

        driver.start(Intent(Harness.app, IndividuatePushActivity::class.java))
        val switch = Screen.find(driver.top!!.window.decorView) { it is SwitchCompat } as SwitchCompat
        assertTrue(switch.isChecked)
        switch.performClick()
        driver.settle()
        // Unchecking the switch must write false to PushSettings, the flag the privacy page reads.
        assertEquals(false, PushSettings.isPushEnabled)
        driver.top!!.finish()
        driver.settle()
        // The privacy page is on top again and now shows the recommendation as 去设置.
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("个性化内容推荐 | 去设置"))

        driver.start(Intent(Harness.app, NotificationSettingActivity::class.java))
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("接收消息通知 | 已开启"))
        Mine.tap(driver, "已开启")
        // Tapping the state asks for the system's app details settings, which the driver records
        // as its last external intent.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, driver.external.last().action)
        val notifications = Harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are turned off in the shadow manager, then a page is pushed over the
        // notification page and finished, so the notification page comes back to the front and
        // must read the setting again.
        shadowOf(notifications).setNotificationsEnabled(false)
        driver.top!!.let { it.startActivity(Intent(it, PushRecommendActivity::class.java)) }
        driver.settle()
        driver.top!!.finish()
        driver.settle()
        assertTrue(Mine.texts(driver), Mine.texts(driver).contains("接收消息通知 | 去设置"))
    }
}
