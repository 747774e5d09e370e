/*
 * Each test builds one HttpTaskRunner request with the waiter's pin and key, fills its fields,
 * runs it through run(), and then reads the parsed result fields. Backend data is seeded first
 * through ImCalls (a product, orders with items and tracks), and what the backend recorded
 * (tracker reports, uploads) is read back from it afterwards. In the first test the remark is sent
 * before the detail is asked, so the detail can show it.
 */
package jobs.imcore

import backend.ImCalls
import harness.Harness
import jd.dd.network.http.HttpManager
import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.protocol.TEditOrderRemark
import jd.dd.network.http.protocol.TOrderDetail
import jd.dd.network.http.protocol.TOrdersInShop
import jd.dd.network.http.protocol.TPlugingDDOrderTrack
import jd.dd.network.http.protocol.TProduct
import jd.dd.network.http.protocol.TTimeTracker
import jd.dd.network.http.upload.TBitmapUploader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The SDK's HTTP calls (orders in shop, order detail and remark, order track,
 * product, time tracker, picture upload) reach the stand-in backend (the manifest's DD_HTTP_HOST)
 * and the SDK reads the backend's answers.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHttpTest {
    private val pin = "waiter-http"
    private val key = ImSdk.key(pin)
    /**
     * A getter, so ImCalls wraps whatever Harness.backend is at each use.
     */
    private val shop get() = ImCalls.of(Harness.backend)

    /**
     * Blocks until the task reports any event, idling the main looper while it polls; because an
     * error also ends the wait, callers check success separately. After 20 s it fails with the
     * task's class name in the message.
     */
    private fun run(task: HttpTaskRunner) {
        var done = false
        task.setOnEventListener { done = true }
        task.execute()
        ImSdk.await("${task.javaClass.simpleName} answered") { done }
    }

    @Test
    fun theOrdersOfACustomerAreReadAndTheShopsRemarkIsStored() {
        ImSdk.signIn(pin)
        shop.product(1001, "红富士苹果", "12.50")
        shop.order("O-1", "buyer-http", "25.00", "等待付款").item(1001, 2)
            .track("2024-05-01 10:00:00", "订单已提交", "buyer-http")
            .track("2024-05-01 12:00:00", "商家已发货", "waiter-http")
        // An order of another customer, which the customer filter must leave out of the list.
        shop.order("O-2", "someone-else", "9.00", "已完成").item(1001, 1)

        val list = TOrdersInShop(pin, key).apply { customer = "buyer-http" }
        run(list)
        assertTrue(list.responseSuccess())
        assertEquals(listOf("O-1"), list.mOrdersInShop.orders.map { it.orderId })
        assertEquals("红富士苹果", list.mOrdersInShop.orders[0].productName)
        assertEquals(2, list.mOrdersInShop.orders[0].productCount)

        val remark = TEditOrderRemark(pin, key).apply { orderNumber = "O-1"; this.remark = "周五前送达" }
        run(remark)
        assertTrue(remark.responseSuccess())
        // Runs after the remark, so the stored remark must come back in the detail.
        val detail = TOrderDetail(pin, key).apply { keyowrd = "O-1" }
        run(detail)
        assertTrue(detail.responseSuccess())
        assertEquals("周五前送达", detail.orderDetail.venderRemark)
        assertEquals("25.00", detail.orderDetail.price)
        assertEquals(2, detail.orderDetail.products[0].num)

        val track = TPlugingDDOrderTrack(pin, key).apply { orderId = "O-1"; customerPin = "buyer-http" }
        run(track)
        // Tracks come back in the order they were seeded.
        assertEquals(listOf("订单已提交", "商家已发货"), track.orderTracks.map { it.content })

        val product = TProduct(pin, key).apply { pid = 1001 }
        run(product)
        assertEquals("红富士苹果", product.mProductData.name)
        assertEquals("12.50", product.mProductData.price)
    }

    @Test
    fun anUnknownOrderIsAnError() {
        ImSdk.signIn(pin)
        val detail = TOrderDetail(pin, key).apply { keyowrd = "NO-SUCH-ORDER" }
        run(detail)
        // Transport succeeded while the backend's answer failed, with code 2.
        assertTrue(detail.netResponseSuccess())
        assertFalse(detail.responseSuccess())
        assertEquals(2, detail.code)
    }

    @Test
    fun aTimeTrackerReportIsPosted() {
        // Only the notice listener is set up; the tracker request carries no pin or key.
        ImSdk.start()
        val tracker = TTimeTracker().apply { req = """{"events":[{"id":"connect","cost":120}]}""" }
        run(tracker)
        assertTrue(tracker.netResponseSuccess())
        // Exactly one report is recorded, holding the request body verbatim.
        assertEquals(listOf(tracker.req), shop.trackerReports())
    }

    @Test
    fun aPictureIsUploaded() {
        ImSdk.signIn(pin)
        // 2048 bytes whose values wrap every 256: index 256 becomes 0 again.
        val file = File(Harness.app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        var url: String? = null
        var error: String? = null
        // On success the listener's desc becomes the url; on error desc is kept, or "error" if it
        // is null.
        HttpManager.UploadBitmapMessage(Harness.app, file.path, "msg-photo", object : TBitmapUploader.TBitMapUploaderListener {
            override fun onCompleted(uploadFilePath: String?, httpResult: String?, desc: String?, path: String?, isSameFile: Boolean) {
                url = desc
            }

            override fun onError(uploadFilePath: String?, httpResult: String?, desc: String?, isSameFile: Boolean) {
                error = desc ?: "error"
            }
        }, false, key)
        ImSdk.await("the upload") { url != null || error != null }
        assertEquals(null, error)
        // single() fails if the backend recorded no upload or more than one.
        val upload = shop.uploads().single()
        assertEquals(url, upload.path)
        assertEquals(pin, upload.pin)
        // The recorded size must be at least the file's 2048 bytes.
        assertTrue(upload.size >= 2048)
    }
}
