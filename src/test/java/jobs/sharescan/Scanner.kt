package jobs.sharescan

import android.Manifest
import android.hardware.Camera
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.TextView
import backend.ShareScanCalls
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralrarix.smart.scan.R
import com.ralrarix.smart.scan.ui.BaseScanActivity
import com.ralrarix.smart.scan.ui.ScanCodeBuyActivity
import harness.AppDriver
import harness.Harness
import harness.Screen
import org.robolectric.Shadows.shadowOf

/** The phone's camera in front of a code: what the scan tests show the scanning screens. */
object Scanner {
    val calls: ShareScanCalls get() = ShareScanCalls.of(Harness.backend)

    /** The user allowed the app the camera. */
    fun grantCamera() = shadowOf(Harness.app).grantPermissions(Manifest.permission.CAMERA)

    /**
     * The user taps the main screen's scan tab (its icon: the item's word takes no tap); the
     * buyer's scanner opens and its preview comes up.
     */
    fun openFromTab(driver: AppDriver): ScanCodeBuyActivity {
        val title = Screen.find(driver.top!!.window.decorView) { it is TextView && it.text == "扫一扫" }!!
        (title.parent as ViewGroup).getChildAt(0).performClick()
        driver.settle(until = { driver.top is ScanCodeBuyActivity })
        return (driver.top as ScanCodeBuyActivity).also { showSurface(it) }
    }

    /** The preview surface of the scanning screen comes up (the camera opens on it). */
    fun showSurface(screen: BaseScanActivity) {
        val surface = screen.findViewById<SurfaceView>(R.id.capture_preview)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /** The camera's next preview frame (NV21, the preview size) shows a QR code holding text (null: no code). */
    fun showCode(screen: BaseScanActivity, text: String?) {
        val camera = screen.cameraManager.javaClass.getDeclaredField("camera")
            .apply { isAccessible = true }.get(screen.cameraManager) as Camera
        val size = camera.parameters.previewSize
        val frame = ByteArray(size.width * size.height * 3 / 2) { 0x80.toByte() }
        for (i in 0 until size.width * size.height) frame[i] = 0xE0.toByte()
        val side = size.height * 2 / 3
        val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, side, side) }
        val left = (size.width - side) / 2
        val top = (size.height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            if (code != null && code[x, y]) frame[(top + y) * size.width + left + x] = 0x10
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }
}
