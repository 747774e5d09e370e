package jobs.media

import android.app.NotificationManager
import android.content.Intent
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.push.receiver.MixPushReceiver
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push message that arrives (the push SDK hands it to the app's MixPushMessageReceiver)
 * shows a notification; tapping it hands the message to the push router, which opens the page it
 * names (bisType 3: the buyer's wallet page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PushTest {

    @Test
    fun arrivedMessageOpensThePageItNames() {
        Harness.signIn("farmer01", buyer = true)
        val driver = AppDriver()
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })

        val message = """{"msgId":"m1","title":"钱包到账","payload":"您的钱包有一笔入账","extras":{"msgId":"m1",""" +
                """"android_extra_param":"{\"bisId\":\"w1\",\"userType\":\"1\",\"bisType\":\"3\",\"isRefresh\":0}"}}"""
        // what the push SDK broadcasts to the receiver the app declares (action 2: a message)
        MixPushReceiver().onReceive(Harness.app, Intent("com.jd.push.action")
            .putExtra("bc_push_app_action_type", 2).putExtra("bc_push_app_action_msg", message))

        val notification = shadowOf(Harness.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("钱包到账", shadowOf(notification).contentTitle)
        driver.start(shadowOf(notification.contentIntent).savedIntent)
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertEquals(UrlRoutes.buyerWebUrl(), driver.top!!.intent.getStringExtra("url"))
    }
}
