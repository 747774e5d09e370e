/*
 * Checks two settings paths of the waiter's app. The first gives a shop account one customer
 * question, opens the chat and reaches the settings screen through the plugin board, flips the
 * enter-key switch, and backs out. It then reopens the chat to find the input using the send
 * action and the switch still on. The second has UploadLogManager copy a log zip, and checks that
 * the copy lands under the app's files directory and not under external storage.
 */
package jobs.imui

import android.os.Environment
import android.view.inputmethod.EditorInfo
import com.jd.jmworkstation.view.SwitchView
import dd.ddui.R
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.log.UploadLogManager
import jd.dd.waiter.ui.setting.ActivityWaiterSetting
import jobs.imcore.ImSdk
import jobs.imui.QuickReplies.click
import jobs.imui.QuickReplies.view
import jobs.imv2.ShopChat
import jobs.seller.Seller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The chat window's settings (plugin board -> settings) are the waiter's settings; its
 * switch, the keyboard's enter key sends, is stored: the screen shows it on when opened again, and
 * a chat window opened after it sends with the enter key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ChatSettingsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()

    /**
     * Needs a chat window on top: the extension button opens the plugin board, the settings entry
     * is clicked by its string, and the switch is returned once the settings activity shows it.
     */
    private fun openSettings(): SwitchView {
        click(driver, R.id.chatting_bar_ext_ib)
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(R.string.dd_plugin_setting))) { Screen.describe(driver) }
        driver.settle(until = { driver.top is ActivityWaiterSetting && view(driver, R.id.setting_keyboard_send_switch) != null })
        return view(driver, R.id.setting_keyboard_send_switch) as SwitchView
    }

    @Test
    fun theEnterKeySwitchIsStoredAndReadBack() {
        ShopChat.account()
        // Gives the account one conversation; the await makes sure it is stored before the chat
        // list is opened.
        ImSdk.customer("buyer-apple").sendText(Seller.PIN, ImSdk.WAITER_APP, "在吗？")
        ImSdk.await("the question kept") { ImSdk.server.messages(Seller.PIN, "buyer-apple").size == 1 }
        ShopChat.openChatList(driver)
        ShopChat.openChat(driver)
        assertFalse(openSettings().isOpened)
        click(driver, R.id.setting_keyboard_send_switch)
        // The first back returns to the chat, whose input field the settle waits for; the second
        // back closes the chat.
        driver.top!!.onBackPressed()
        driver.settle(until = { view(driver, R.id.chatting_custom_et) != null })
        driver.top!!.onBackPressed()

        ShopChat.openChat(driver)
        // The reopened chat reads the stored switch: its input shows the send action on the
        // keyboard's enter key.
        assertEquals(EditorInfo.IME_ACTION_SEND, QuickReplies.input(driver).imeOptions)
        assertTrue(openSettings().isOpened)
    }

    @Test
    fun theCopyOfAnUploadedLogStaysInTheAppsOwnFiles() {
        val zip = File(Harness.app.filesDir, "dd_1.zip").apply { writeText("log") }
        UploadLogManager.getInstance().init(Harness.app)
        UploadLogManager.getInstance().copyLogFile(zip)
        assertFalse(File(Environment.getExternalStorageDirectory(), "DDlog_temp").exists())
        // Exactly one file, and its content is the "log" written above.
        assertEquals(listOf("log"), File(Harness.app.filesDir, "DDlog_temp").listFiles()!!.map { it.readText() })
    }
}
