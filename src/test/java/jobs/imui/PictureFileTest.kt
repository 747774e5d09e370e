package jobs.imui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.ralrarix.smart.im.ui.JSLChatListActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.ui.ActivityImageSelect
import jd.dd.waiter.ui.ActivityPictureGallery
import jd.dd.waiter.ui.chat.widget.DDSwipeListView
import jobs.imcore.ImSdk
import jobs.imv2.ShopChat
import jobs.seller.Seller
import backend.ImCalls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The seller (message tab -> the chat list -> a customer's chat) opens the album from
 * the plugin board, picks a picture, previews it and sends it: the picture is uploaded to the file
 * service, the customer gets a picture message with its address, and the picture is the session's
 * last message in the chat list (the packet sent after the upload carries the message's time).
 * From the plugin board's camera, the photo the camera app takes is previewed and sent the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PictureFileTest {
    private val buyer = "buyer-picture"

    /** The phone's storage is mounted and granted: the SDK keeps its folders there (FileUtils makes them on first use). */
    private fun storage(vararg permissions: String) {
        shadowOf(Harness.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, *permissions)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        jd.dd.utils.FileUtils.initDir()
    }

    @Test
    fun aPictureFromTheAlbumIsPreviewedAndSent() {
        storage()
        Album.add("田间", 320, 240)

        val driver = AppDriver()
        ShopChat.customerChat(driver, buyer, "有实拍图吗？")
        driver.top!!.findViewById<android.view.View>(dd.ddui.R.id.chatting_bar_ext_ib).performClick()
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(dd.ddui.R.string.dd_plugin_album))) { Screen.describe(driver) }
        driver.settle(until = { (driver.top as? ActivityPictureGallery)?.findViewById<GridView>(dd.ddui.R.id.grid)?.count == 1 })

        val grid = driver.top!!.findViewById<GridView>(dd.ddui.R.id.grid)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        driver.top!!.findViewById<android.view.View>(dd.ddui.R.id.preview).performClick()
        driver.settle(until = { driver.top is ActivityImageSelect })
        assertEquals(true, Screen.texts(driver.top!!.window.decorView).contains("1/1"))
        // what the app's background work prints while the picture goes out (the chat list's update of
        // the sent picture must not throw)
        val printed = ByteArrayOutputStream()
        val err = System.err
        System.setErr(PrintStream(object : OutputStream() {
            override fun write(b: Int) { printed.write(b); err.write(b) }
        }, true))
        try {
            driver.top!!.findViewById<android.view.View>(dd.ddui.R.id.navigationButton).performClick()
            driver.settle(until = { driver.top is JSLChattingActivity })
            ImSdk.await("the picture sent", step = Duration.ofSeconds(1)) {
                ImSdk.server.messages(Seller.PIN, buyer).any { it.getAsJsonObject("body")?.get("type")?.asString == "image" }
            }
            ImSdk.await("the session's last message") {
                ChatListService.queryByAppPin(Harness.app, ImSdk.key(Seller.PIN), CommonUtil.formatAppPin(buyer, ImSdk.CUSTOMER_APP))?.msgKind == "image"
            }
        } finally {
            System.setErr(err)
        }
        assertEquals(false, "ChatListEntity.fillUpMessage" in printed.toString())
        val upload = ImCalls.of(Harness.backend).uploads().single()
        val body = ImSdk.server.messages(Seller.PIN, buyer).last().getAsJsonObject("body")
        assertEquals(true, body.get("url").asString.contains(upload.path))

        // back in the chat list, the customer's session shows the picture as its last message
        val picture = Harness.app.getString(dd.ddui.R.string.dd_chat_list_kind_image)
        driver.top!!.onBackPressed()
        driver.settle(until = { driver.top is JSLChatListActivity && lastMessage(driver) == picture })
    }

    @Test
    fun aPhotoFromTheCameraIsPreviewedAndSent() {
        storage(Manifest.permission.CAMERA)
        // the phone's camera app
        shadowOf(Harness.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "com.android.camera.Camera" } })
        val driver = AppDriver()
        ShopChat.customerChat(driver, "buyer-camera", "能拍张照片看看吗？")
        val chat = driver.top as JSLChattingActivity

        QuickReplies.click(driver, dd.ddui.R.id.chatting_bar_ext_ib)
        driver.settle()
        check(Screen.click(driver, Harness.app.getString(dd.ddui.R.string.dd_plugin_shoot))) { Screen.describe(driver) }
        driver.settle(until = { driver.external.any { it.action == MediaStore.ACTION_IMAGE_CAPTURE } })
        // the camera app writes the photo where it was asked to (the app's FileProvider shares its
        // cache folder as "cache", res/xml/file_paths.xml) and answers OK
        val capture = driver.external.last { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", File(Harness.app.cacheDir, output.path!!.removePrefix("/cache/")))
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null)
        driver.settle(until = { driver.top is ActivityImageSelect })
        QuickReplies.click(driver, dd.ddui.R.id.navigationButton)
        driver.settle(until = { driver.top is JSLChattingActivity })

        ImSdk.await("the photo sent", step = Duration.ofSeconds(1)) {
            ImSdk.server.messages(Seller.PIN, "buyer-camera").any { it.getAsJsonObject("body")?.get("type")?.asString == "image" }
        }
        // the photo shows in the chat as sent: no sending progress over it
        val photo = { Screen.find(chat.window.decorView) { it.id == dd.ddui.R.id.chat_item_right_image_iv }?.parent as android.view.View? }
        driver.settle(until = { photo()?.findViewById<android.view.View>(dd.ddui.R.id.chat_itm_right_image_send_pb)?.isShown == false })
    }

    private fun lastMessage(driver: AppDriver): String? =
        (Screen.find(driver.top!!.window.decorView) { it is DDSwipeListView } as? ListView)?.getChildAt(0)
            ?.findViewById<TextView>(dd.ddui.R.id.last_msg)?.text?.toString()
}

/** The phone's pictures: JPEG files the MediaStore (this provider) lists. */
class Album : ContentProvider() {
    companion object {
        private val rows = ArrayList<Array<Any>>()

        fun add(title: String, width: Int, height: Int): File {
            val dir = File(Harness.app.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
            val file = File(dir, "$title.jpg")
            ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
            if (rows.isEmpty()) Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
            rows += arrayOf<Any>(rows.size + 1L, 7L, file.absolutePath, title, "相机", file.length())
            return file
        }
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE)).apply {
            rows.forEach { addRow(it) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
