package jobs.sharescan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.scan.ui.ScanCodeBuyActivity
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
import org.robolectric.shadows.ShadowToast

/**
 * A buyer taps the main screen's scan tab and scans a shop's code; the backend says whether
 * he may buy there from his market.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ScanBuyTest {
    private val driver = AppDriver()

    private fun openScanner(): ScanCodeBuyActivity {
        if (driver.top == null) driver.start(Intent(Harness.app, MainActivity::class.java))
        return Scanner.openFromTab(driver)
    }

    @Test
    fun aShopCodeOfAnotherMarketAsksToSwitchAndOneOfTheBuyersMarketIsAccepted() {
        Scanner.calls.marketCode("SHOP7", 2, "城南批发市场")
        Scanner.calls.marketCode("SHOP8", 1, "城北果蔬市场")
        Harness.signIn()
        LoginProvider.getInstance(Harness.app).setBuyerMarketId(1)
        Scanner.grantCamera()

        // a code that is no market code is refused on the phone, before any call
        var scan = openScanner()
        assertTrue("相册" in Screen.texts(scan.window.decorView))
        Scanner.showCode(scan, "hello")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "无法识别该二维码，请扫描市场商品或店铺二维码" })
        assertTrue(Harness.backend.calls().none { "sznp_checkMarketAuth" in it })

        // another market's shop: the backend's answer is shown, with the way to switch
        scan.finish()
        driver.settle(until = { driver.top is MainActivity })
        scan = openScanner()
        Scanner.showCode(scan, "https://m.example/shop?keyStr=SHOP7&qrCodeType=2&buId=403")
        driver.settle(until = { "该商品属于城南批发市场，请切换市场后购买" in Screen.describe(driver) })
        assertTrue(Screen.describe(driver).contains("去切换"))
        Screen.click(driver, "返回")
        driver.settle(quietMs = 300)

        // the buyer's own market: accepted, the scanner closes for the shop's buy page (a route that
        // no screen of the app holds: README "The buyer's main screen")
        scan.finish()
        driver.settle(until = { driver.top is MainActivity })
        scan = openScanner()
        Scanner.showCode(scan, "https://m.example/shop?keyStr=SHOP8&qrCodeType=2")
        driver.settle(until = { driver.top is MainActivity })
        assertEquals(2, Harness.backend.calls().count { "sznp_checkMarketAuth" in it })
    }

    @Test
    fun theCameraAllowedOnTheFirstScanIsBackAfterTheAlbum() {
        Scanner.calls.marketCode("SHOP8", 1, "城北果蔬市场")
        Harness.signIn()
        LoginProvider.getInstance(Harness.app).setBuyerMarketId(1)
        // the scanner asks for the camera, and the user allows it
        val scan = openScanner()
        Scanner.grantCamera()
        scan.onRequestPermissionsResult(shadowOf(scan).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // the album opens and closes again (no picker on this phone): the scanner's camera is back
        assertTrue(Screen.click(driver, "相册"))
        driver.settle()
        assertTrue(driver.top === scan && scan.cameraManager?.isOpen == true)
        Scanner.showCode(scan, "https://m.example/shop?keyStr=SHOP8&qrCodeType=2")
        driver.settle(until = { driver.top is MainActivity })
    }

    @Test
    fun anExpiredCodeGetsTheBackendsMessage() {
        Harness.signIn()
        LoginProvider.getInstance(Harness.app).setBuyerMarketId(1)
        Scanner.grantCamera()
        val scan = openScanner()
        Scanner.showCode(scan, "https://m.example/goods?keyStr=GONE1&qrCodeType=1")
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "二维码已失效" })
        assertTrue(driver.top === scan && !scan.isFinishing)
    }
}
