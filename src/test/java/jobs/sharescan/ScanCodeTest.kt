/*
 * Checks the scan-for-result screen that a web page starts with ScanHandler.startScan, first by
 * camera and then by typed input. The JSON's title and codeName must show as the screen's title
 * and as the "手动输入条码" label. Scanner.showSurface brings up the preview, and Scanner.showCode feeds
 * a drawn QR frame to the camera's preview callback. Each pass ends with the screen finishing with
 * RESULT_OK and the code in the "result" extra. The second startScan begins only once the main
 * activity is back on top.
 */
package jobs.sharescan

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.scan.R
import com.ralrarix.smart.scan.ui.ScanCodeForResultActivity
import com.ralrarix.smart.webview.handler.ScanHandler
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A web page asks for a scan (/scan/MainActivity); the code the camera sees goes back to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ScanCodeTest {
    private val driver = AppDriver()

    @Test
    fun theCodeInFrontOfTheCameraIsDecodedAndHandedBackAndCanBeTypedIn() {
        Harness.signIn()
        Scanner.grantCamera()
        val main = driver.start(Intent(Harness.app, MainActivity::class.java)) as MainActivity
        ScanHandler.startScan(main, JSONObject("""{"title":"扫描条码","codeName":"条码"}"""))
        driver.settle(until = { driver.top is ScanCodeForResultActivity })
        val scan = driver.top as ScanCodeForResultActivity
        assertEquals("扫描条码", scan.findViewById<TextView>(R.id.navigation_title_tv).text.toString())
        assertTrue("手动输入条码" in Screen.texts(scan.window.decorView))

        // a frame without a code gives nothing back; the next one, with a code, does
        Scanner.showSurface(scan)
        // A null text gives a frame with no QR code, so after 500 ms of quiet the scanner must
        // still be on top.
        Scanner.showCode(scan, null)
        driver.settle(quietMs = 500)
        assertTrue(driver.top === scan)
        Scanner.showCode(scan, "https://m.example/goods?id=100234")
        driver.settle(until = { scan.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("https://m.example/goods?id=100234", shadowOf(scan).resultIntent.getStringExtra("result"))
        driver.settle(until = { driver.top === main })

        // a code typed in: empty input is refused, a number is handed back
        ScanHandler.startScan(main, JSONObject("""{"codeName":"条码"}"""))
        // The second screen is a new instance, so the wait also excludes the finished first one.
        driver.settle(until = { driver.top is ScanCodeForResultActivity && driver.top !== scan })
        val typed = driver.top as ScanCodeForResultActivity
        Screen.click(driver, "手动输入条码")
        // With the input still empty, 确定 must give the toast and no result.
        Screen.click(driver, "确定")
        assertEquals("请输入有效条码", ShadowToast.getTextOfLatestToast())
        // The spaces around the number are typed on purpose: the result handed back is expected
        // without them.
        typed.findViewById<TextView>(R.id.scan_code_input_et).text = " 6901234567892 "
        Screen.click(driver, "确定")
        driver.settle(until = { typed.isFinishing })
        assertEquals("6901234567892", shadowOf(typed).resultIntent.getStringExtra("result"))
    }
}
