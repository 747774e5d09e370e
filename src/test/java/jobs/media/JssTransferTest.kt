/*
 * Exercises the storage SDK against a local JssStorage server. connect registers the key pair on
 * that server and points the SDK's global config at the server's host. It also sets a 64 KiB block
 * size and a 100 KiB threshold before building a rest service. The tests cover a 300 KiB upload in
 * blocks that is read back both directly and through an out-link download, a 20 KiB upload below
 * the threshold, and the refusal of unknown keys and bad bucket names. The server is stopped after
 * each test.
 */
package jobs.media

import backend.JssStorage
import com.jd.jss.sdk.exceptions.ServiceException
import com.jd.jss.sdk.security.JCSCredentials
import com.jd.jss.sdk.service.config.ConfigManager
import com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService
import com.jd.jss.sdk.service.multi.DownloadPackage
import com.jd.jss.sdk.service.multiBlock.transfer.TMConfig
import com.jd.jss.sdk.service.multiBlock.transfer.TransferManager
import com.smart.download.DownloadImpl
import com.ralrarix.smart.base.container.download.WinDownloadListener
import harness.AppDriver
import harness.Harness
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import harness.LaterStartApplication
import java.io.File
import kotlin.random.Random

/** A file is cut into blocks, sent to the storage service, read back and downloaded by its out-link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class JssTransferTest {
    /**
     * Started with 0; connect reads its address through storage.host() rather than a fixed one.
     */
    private val storage = JssStorage.start(0)
    /**
     * The same pair is registered on the server in connect, which is what lets requests signed
     * with it through.
     */
    private val credentials = JCSCredentials("ak-media", "sk-media")

    @After
    fun stop() = storage.stop()

    private fun connect(): JCSRestService {
        // Without this registration the server refuses the requests, as the stranger case shows
        // with 403.
        storage.addKey("ak-media", "sk-media")
        // ConfigManager and TMConfig are process-wide singletons, so every test calls connect
        // before using the SDK.
        ConfigManager.getInstance().init(Harness.app, 1, storage.host(), "10000")
        // Files above the threshold go up in blocks of blockSize. For example, 300 KiB becomes
        // 64+64+64+64+44, which is 5 blocks, while a 20 KiB file stays a single object.
        TMConfig.getInstance().blockSize = 64 * 1024
        TMConfig.getInstance().thresholdSize = 100 * 1024
        return JCSRestService(credentials)
    }

    @Test
    fun fileGoesUpInBlocksAndComesBack() {
        val service = connect()
        service.createBucket("farm-media")
        val bytes = Random(7).nextBytes(300 * 1024)
        val file = File(Harness.app.cacheDir, "video.mp4").apply { writeBytes(bytes) }

        assertTrue(TransferManager(credentials).multiBlockUpload("farm-media", "videos/video.mp4", file))
        // Only block part uploads are counted, by their request line prefix.
        val blocks = storage.requests().filter { it.startsWith("PUT /uploads/") }
        assertEquals(5, blocks.size) // 300 KB in blocks of 64 KB
        assertArrayEquals(bytes, storage.`object`("farm-media", "videos/video.mp4").data)

        val back = File(Harness.app.cacheDir, "back.mp4")
        // Reads the object back through the SDK's download path into a separate file.
        DownloadPackage(service.getObject("farm-media", "videos/video.mp4"), back).execute()
        assertArrayEquals(bytes, back.readBytes())

        val link = service.createOutLink("farm-media", "videos/video.mp4", 600)
        val dir = File(Harness.app.cacheDir, "downloads")
        // Set from the listener's onComplete; settle runs the app until it turns true.
        var done = false
        DownloadImpl().start(link, "linked.mp4", dir.absolutePath, null, object : WinDownloadListener<Any>() {
            override fun onStart() {}
            override fun onNext(t: Any?) {}
            override fun onComplete() { done = true }
            override fun updateProgress(readLength: Long, countLength: Long) {}
        }, null)
        AppDriver().settle(until = { done })
        assertArrayEquals(bytes, File(dir, "linked.mp4").readBytes())
    }

    @Test
    fun smallFileGoesUpAsOneObject() {
        connect().createBucket("farm-media")
        val bytes = Random(8).nextBytes(20 * 1024)
        val file = File(Harness.app.cacheDir, "photo.jpg").apply { writeBytes(bytes) }

        assertTrue(TransferManager(credentials).multiBlockUpload("farm-media", "photos/photo.jpg", file))
        assertArrayEquals(bytes, storage.`object`("farm-media", "photos/photo.jpg").data)
    }

    @Test
    fun unsignedOrUnknownKeysAreRefused() {
        connect()
        val stranger = JCSRestService(JCSCredentials("ak-other", "sk-other"))
        // Signed with a pair the server never registered, so the refusal is expected as HTTP 403.
        val error = runCatching { stranger.createBucket("farm-media") }.exceptionOrNull() as ServiceException
        assertEquals(403, error.responseCode)
        // The keys are valid here, so the refusal comes from the bucket name, with its upper case
        // and space, and carries error code "117".
        val badName = runCatching { JCSRestService(credentials).createBucket("Farm Media") }.exceptionOrNull() as ServiceException
        assertEquals("117", badName.errorCode)
    }
}
