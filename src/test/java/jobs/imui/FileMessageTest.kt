package jobs.imui

import android.content.Intent
import android.os.Environment
import android.widget.ListView
import com.google.gson.JsonObject
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.chatting.JSLChattingActivity
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.ui.ActivityFilePreview
import jd.dd.waiter.util.jss.JSSDownloadFileUtils
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * A received file: the customer sends a file, the chat window shows its row (this
 * version's chat shows a file as a message it cannot display), and a tap on the row, once the file
 * is in the SDK's file cache, opens the file list (ActivityFilePreview) with the file's name.
 * Nothing in the app downloads a received file: the test fetches it from the backend with the SDK's
 * own downloader (JSSDownloadFileUtils) and records its path as the voice download does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class FileMessageTest {
    private val waiter = "waiter-file"
    private val buyer = "buyer-file"

    @Test
    fun aReceivedFileOpensInTheFileList() {
        ImSdk.signIn(waiter)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        jd.dd.utils.FileUtils.initDir()
        Harness.backend.page("/web/price-list.txt", "化肥价目表")
        val customer = ImSdk.customer(buyer)
        try {
            customer.send(JsonObject().apply {
                addProperty("type", "chat_message"); addProperty("id", "file-msg-1"); addProperty("ver", "4.1")
                add("from", JsonObject().apply { addProperty("pin", buyer); addProperty("app", ImSdk.CUSTOMER_APP) })
                add("to", JsonObject().apply { addProperty("pin", waiter); addProperty("app", ImSdk.WAITER_APP) })
                add("body", JsonObject().apply {
                    addProperty("type", "file"); addProperty("url", Harness.backend.url("/web/price-list.txt"))
                    addProperty("name", "price-list.txt"); addProperty("size", 2048); addProperty("fileType", "txt")
                })
            })
            val key = ImSdk.key(waiter)
            // the row the SDK keeps: a row from the session log (source "unknown") is replaced when
            // the SDK's delayed processing of received messages takes the message in
            ImSdk.await("the file message taken in", step = Duration.ofSeconds(1)) {
                ChatDbHelper.getChatMessageByMsgId(key, "file-msg-1")?.let { it.msgSource != "unknown" } == true
            }
            val message = ChatDbHelper.getChatMessageByMsgId(key, "file-msg-1")
            var saved: String? = null
            JSSDownloadFileUtils().apply {
                setDownloadListener(object : JSSDownloadFileUtils.OnDownloadFileListener {
                    override fun onStart(msgObj: jd.dd.database.framework.dbtable.TbChatMessages?) {}
                    override fun onSuccess(filePath: String?, msgObj: jd.dd.database.framework.dbtable.TbChatMessages?) { saved = filePath }
                    override fun onFail(exception: Exception?, msgObj: jd.dd.database.framework.dbtable.TbChatMessages?) {}
                    override fun onProgress(progress: Int, msgObj: jd.dd.database.framework.dbtable.TbChatMessages?) {}
                    override fun onCancel(msgObj: jd.dd.database.framework.dbtable.TbChatMessages?) {}
                })
            }.download(message, message.url)
            ImSdk.await("the file downloaded") { saved != null }
            assertTrue(File(saved!!).readText().contains("化肥价目表"))
            ChatDbHelper.updateChatMessageLocalFilePathByMsdId(key, message.msgid, saved)

            val driver = AppDriver()
            driver.start(Intent(Harness.app, JSLChattingActivity::class.java)
                .putExtra("myPin", key).putExtra("UID", buyer).putExtra("APP", ImSdk.CUSTOMER_APP))
            val notSupported = Harness.app.getString(dd.ddui.R.string.msg_not_support)
            // the row's tap opens the file once the row shows with its click (the message's view type)
            driver.settle(until = { Screen.click(driver, notSupported) })
            driver.settle(until = { driver.top is ActivityFilePreview })
            val list = driver.top!!.findViewById<ListView>(dd.ddui.R.id.activity_file_preview_gridviewList)
            driver.settle(until = { Screen.texts(list).contains("price-list.txt") })
            // the file once, under the label of the month it came in
            assertEquals(1, Screen.texts(list).count { it == "price-list.txt" })
            assertTrue(Screen.texts(list).first().contains("月"))
        } finally {
            customer.close()
        }
    }
}
