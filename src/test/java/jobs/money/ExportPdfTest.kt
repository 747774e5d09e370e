package jobs.money

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import backend.OrderCartCalls
import com.ralrarix.smart.billcenter.ui.BillLocalFileListActivity
import com.ralrarix.smart.billcenter.ui.JDJumpBillWebActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.WebEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * Export a bill as a PDF: the bill's page asks the app to save its PDF; the file the backend
 * serves is downloaded, the export dialog leads to the local file list, which lists it and opens it
 * in the app that views PDFs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class ExportPdfTest {
    @Test
    fun billPdfDownloadedListedAndOpened() {
        OrderCartCalls.of(Harness.backend).openAccount(Money.PIN, OrderCartCalls.BUYER)
        val bill = Money.calls.addBill(Money.PIN, System.currentTimeMillis() - 86_400_000L, "66.00")
        shadowOf(Harness.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Money.signIn()
        val driver = AppDriver()
        JDRouter.build(Harness.app, "/bill/JDJumpBillWebActivity").withExtras(Bundle().apply { putString("paramId", bill.paramId) }).navigation()
        driver.settle(until = { driver.top is JDJumpBillWebActivity && WebEngine.webView(driver) != null })

        // the page's script: window.JDWebView.asyncToNative({businessType: saveImageToAlbum, params})
        WebEngine.asyncToNative(WebEngine.webView(driver)!!, "router://com.jd.jlstudio/saveImageToAlbum",
            JSONObject().put("fileUrl", Harness.backend.url("/bill/${bill.paramId}.pdf")).put("fileName", "账单${bill.paramId}").put("fileExtName", "pdf"))
        driver.settle(until = { "导出成功" in Money.shown(driver) })

        Money.tap(driver, "下载记录")
        driver.settle(until = { driver.top is BillLocalFileListActivity && "账单${bill.paramId}.pdf" in Money.shown(driver) })
        Money.tap(driver, "打开")
        val open = driver.external.last()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        val text = Harness.app.contentResolver.openInputStream(open.data!!)!!.reader().readText()
        assertTrue(text, text.startsWith("%PDF") && bill.queryPayId in text)
        // 编辑, the file checked, 删除 and 确定: the file is gone
        listOf("编辑", "账单${bill.paramId}.pdf", "删除", "确定").forEach { Money.tap(driver, it) }
        assertTrue(driver.settle(until = { "账单${bill.paramId}.pdf" !in Money.shown(driver) }))
    }
}
