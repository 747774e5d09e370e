/*
 * Runs three red packets through one chat that RedPacketChat sets up. The first is grabbed and
 * then opened again. The second is sent and its server record is then marked expired. The third is
 * sent without the server holding it. Each case is checked through the dialog, the text under the
 * row's title and the latest toast.
 */
package jobs.imv2

import android.view.View
import dd.ddui.R
import harness.AppDriver
import harness.Screen
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The rules of the red packet in the chat: a packet grabbed before opens as received (the server
 * answers "2"); an expired one opens with the expired note and no amount, and its row reads
 * expired; one the server does not hold opens no dialog, the server's message is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = harness.LaterStartApplication::class)
class RedPacketRulesTest {
    private val waiter = "waiter-red-rules"

    @Test
    fun receivedExpiredAndUnknownPackets() {
        val driver = AppDriver()
        val customer = RedPacketChat.open(driver, waiter, "buyer-red-rules", "rp-a", "5.20", "节日快乐")
        try {
            // The first grab is dismissed without looking at it; the row reading received confirms
            // that the grab took effect before the second tap.
            RedPacketChat.grab(driver, "节日快乐").dismiss()
            driver.settle(until = { RedPacketChat.state(driver, "节日快乐") == "红包已领取" })
            // Opened a second time, the dialog still shows the amount.
            val again = RedPacketChat.grab(driver, "节日快乐")
            assertTrue("5.20元" in Screen.texts(again.requireView()))
            again.dismiss()
            driver.settle()

            RedPacketChat.send(customer, waiter, "rp-b", "1.00", "过期红包")
            // The record that redPacket returns is marked expired after the send and before the
            // grab.
            ImSdk.server.redPacket("rp-b", customer.pin, "1.00", "过期红包").expired = true
            driver.settle(until = { RedPacketChat.row(driver, "过期红包") != null })
            val expiredDialog = RedPacketChat.grab(driver, "过期红包")
            val expired = expiredDialog.requireView()
            // The failed layout replaces the success layout, which is where the amount would show.
            assertEquals(View.VISIBLE, expired.findViewById<View>(R.id.dialog_red_packet_failed_layout).visibility)
            assertEquals(View.GONE, expired.findViewById<View>(R.id.dialog_red_packet_success_layout).visibility)
            assertTrue("红包已过期" in Screen.texts(expired))
            expiredDialog.dismiss()
            driver.settle(until = { RedPacketChat.state(driver, "过期红包") == "红包已过期" })

            // held = false skips registering the packet on the server.
            RedPacketChat.send(customer, waiter, "rp-c", "2.00", "未知红包", held = false)
            driver.settle(until = { RedPacketChat.row(driver, "未知红包") != null })
            RedPacketChat.tap(driver, "未知红包")
            driver.settle(until = { ShadowToast.getTextOfLatestToast() == "红包不存在" })
            // No dialog opens, the toast carries the server's message and the row keeps its
            // unopened text.
            assertNull(RedPacketChat.dialog(driver))
            assertEquals("红包不存在", ShadowToast.getTextOfLatestToast())
            assertEquals("查看红包", RedPacketChat.state(driver, "未知红包"))
        } finally {
            // The customer's client is closed even when an assertion fails.
            customer.close()
        }
    }
}
