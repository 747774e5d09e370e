package jobs.imui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jobs.imcore.ImSdk
import jobs.imv2.ShopChat
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A customer's message that comes while the app is in the background is posted as a
 * notification (its sender, the text); a tap on it opens the chat with that customer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class NotificationTest {
    private val driver = AppDriver()

    @Test
    fun aMessageInTheBackgroundIsNotifiedAndItsTapOpensTheChat() {
        ShopChat.account()
        val customer = ImSdk.customer("buyer-apple")
        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, "在吗？")
        ShopChat.openChatList(driver)
        // the seller reads it in the chat and goes back to the list: the chat knows the sender now
        ShopChat.openChat(driver).onBackPressed()
        driver.settle(until = { driver.top !is JSLChattingActivity })
        driver.home()

        customer.sendText(Seller.PIN, ImSdk.WAITER_APP, "红富士还有货吗？")
        val manager = Harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the sender's notification, once it shows the new text (the same sender's notification is replaced)
        driver.settle(until = { shadowOf(manager).allNotifications.any { "红富士还有货吗？" in it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() } })
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("buyer-apple", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("buyer-apple：红富士还有货吗？", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        driver.settle(until = { driver.top is JSLChattingActivity && Screen.texts(driver.top!!.window.decorView).any { "红富士还有货吗？" in it } })
        assertEquals("buyer-apple", driver.top!!.intent.getStringExtra("UID"))
    }
}
