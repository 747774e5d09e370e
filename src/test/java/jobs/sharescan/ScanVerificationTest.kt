/*
 * Tests the seller's verification scanner. It opens through the router with the extras the seller
 * home sends, a code is scanned or typed, the confirmation dialog showing "扫码 | <code>" is
 * accepted, and the backend verifies the code. One issued code is seeded before sign-in. The first
 * pass must mark it verified and close the screen. A second scan of the same code must get the
 * backend's refusal and leave the screen open. A typed code that was never issued must get
 * "核销码不存在".
 */
package jobs.sharescan

import android.os.Bundle
import com.ralrarix.smart.scan.ui.ScanCodeVerificationActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A seller scans a customer's code (/scan/ScanCodeVerificationActivity); the backend verifies it once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ScanVerificationTest {
    private val driver = AppDriver()

    /**
     * Each call opens a new screen and waits for one on top that is not finishing, so a screen
     * closed in an earlier pass is not taken for the new one. It then brings up the preview, so
     * showCode has a camera to feed.
     */
    private fun openScanner(): ScanCodeVerificationActivity {
        // what the seller home's scan button sends
        JDRouter.build(Harness.app, "/scan/ScanCodeVerificationActivity").withExtras(Bundle().apply {
            putString("activityTitle", "扫码核销"); putString("codeName", "核销码")
            putString("scanHintString", "请扫描顾客的核销码")
            putBoolean("isShowFlashSwitchView", true); putBoolean("isShowInputCodeView", true)
        }).navigation()
        driver.settle(until = { driver.top is ScanCodeVerificationActivity && !driver.top!!.isFinishing })
        return (driver.top as ScanCodeVerificationActivity).also { Scanner.showSurface(it) }
    }

    @Test
    fun aScannedCodeIsConfirmedThenVerifiedOnceAndAnUnknownCodeIsRefused() {
        // The seeded code contains a space and an ampersand; the dialog text and the backend
        // lookup below both expect it verbatim.
        Scanner.calls.verificationCode("HX 2026&001")
        Harness.signIn(buyer = false)
        Scanner.grantCamera()

        val scan = openScanner()
        assertTrue(Screen.texts(scan.window.decorView).containsAll(listOf("扫码核销", "手动输入核销码")))
        Scanner.showCode(scan, "HX 2026&001")
        driver.settle(until = { Screen.describe(driver).contains("扫码 | HX 2026&001") })
        Screen.click(driver, "确定")
        // Either finishing or destroyed counts, since the screen may already be gone when the wait
        // checks.
        driver.settle(until = { scan.isFinishing || scan.isDestroyed })
        assertTrue(Scanner.calls.findVerificationCode("HX 2026&001").verified)
        assertTrue(ShadowToast.shownToastCount() > 0)

        // the same code again: the backend's refusal is shown and the screen stays
        val again = openScanner()
        Scanner.showCode(again, "HX 2026&001")
        driver.settle(until = { Screen.describe(driver).contains("扫码 | HX 2026&001") })
        Screen.click(driver, "确定")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "该码已核销" })
        assertFalse(again.isFinishing)

        // a code the backend never issued, typed in
        Screen.click(driver, "手动输入核销码")
        // The typed code goes into the same input field, after 手动输入核销码 has shown it.
        again.findViewById<android.widget.EditText>(com.ralrarix.smart.scan.R.id.scan_code_input_et).setText("XYZ")
        Screen.click(driver, "确定")
        driver.settle(until = { Screen.describe(driver).contains("扫码 | XYZ") })
        Screen.click(driver, "确定")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "核销码不存在" })
    }
}
