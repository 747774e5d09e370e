/*
 * Tests media editor pieces on their own, outside any app screen flow. TextureMovieEncoder is
 * driven directly: each recording is started, has frames requested and is stopped, then its output
 * is read back as text lines. CoverDialogFragment is shown on a bare AppCompatActivity, with
 * frames fed through ShadowMediaMetadataRetriever. The fragment's executor is used to order work:
 * a task that waits on a latch keeps it busy, and submit {}.get() waits for an empty task to run.
 * SlowFrames holds frame reads behind a static latch so that OK can be pressed mid-decode.
 * StyleAdapter is bound to a RecyclerView that the test measures and lays out itself.
 */
package jobs.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.font.picker.StyleAdapter
import com.jd.lib.mediamaker.editer.video.CoverDialogFragment
import com.jd.lib.mediamaker.editer.video.media.VideoInfo
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean
import com.jd.lib.mediamaker.maker.record.EncodeInfo
import com.jd.lib.mediamaker.maker.record.video.TextureMovieEncoder
import com.jd.lib.mediamaker.maker.view.CameraView
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Jobs 3 and 4: the recorder's encoder writes the frames it is given; the style list shows its styles and hands the chosen one back; the cover strip stops reading frames once back closes it, and OK confirms the tapped cover. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class EditorPiecesTest {

    @Test
    fun encoderRecordsTheDrawnFrames() {
        // The output is read as text: a header line starting with movie 720x1280, then one line
        // per frame that begins with frame followed by its time.
        val out = File(Harness.app.cacheDir, "record.mp4")
        var stopped: String? = null
        val encoder = TextureMovieEncoder()
        // Same 720x1280 as the config below, which the header line must report.
        encoder.setPreviewSize(720, 1280)
        encoder.setRecordListener(object : CameraView.OnRecordListener {
            override fun onRecordStoped(path: String) { stopped = path }
            // error() throws, so any record error fails the test.
            override fun onRecordError(code: Int, msg: String) { error("record error $code $msg") }
        })
        encoder.startRecording2(TextureMovieEncoder.EncoderConfig(out.absolutePath, 720, 1280, 9, 16, 0, EncodeInfo(), null))
        // Three draw requests must give exactly three frame lines.
        repeat(3) { encoder.requestDrawFrame() }
        encoder.stopRecording()
        // Stopping finishes asynchronously; onRecordStoped delivers the path once the file is
        // done.
        AppDriver().settle(until = { stopped != null })
        assertEquals(out.absolutePath, stopped)
        val lines = out.readLines()
        assertTrue(lines[0], lines[0].startsWith("movie 720x1280"))
        assertEquals(3, lines.count { it.startsWith("frame ") })
    }

    @Test
    fun aPauseInOneRecordingDoesNotShiftTheNext() {
        var stopped: String? = null
        val encoder = TextureMovieEncoder()
        encoder.setPreviewSize(720, 1280)
        encoder.setRecordListener(object : CameraView.OnRecordListener {
            override fun onRecordStoped(path: String) { stopped = path }
            override fun onRecordError(code: Int, msg: String) { error("record error $code $msg") }
        })
        val first = File(Harness.app.cacheDir, "first.mp4")
        encoder.startRecording2(TextureMovieEncoder.EncoderConfig(first.absolutePath, 720, 1280, 9, 16, 0, EncodeInfo(), null))
        encoder.requestDrawFrame()
        encoder.pauseRecording()
        // A real 500 ms pause between the two frames of the first recording.
        Thread.sleep(500)
        encoder.resumeRecording()
        encoder.requestDrawFrame()
        encoder.stopRecording()
        // the encoder's thread ends after the stop; the next recording starts a new one
        AppDriver().settle(until = { stopped != null && Thread.getAllStackTraces().keys.none { it.name == "TextureMovieEncoder" } })

        // The same encoder instance is reused, so nothing from the first recording may carry into
        // this one.
        val second = File(Harness.app.cacheDir, "second.mp4")
        encoder.startRecording2(TextureMovieEncoder.EncoderConfig(second.absolutePath, 720, 1280, 9, 16, 0, EncodeInfo(), null))
        repeat(2) { encoder.requestDrawFrame() }
        encoder.stopRecording()
        AppDriver().settle(until = { stopped == second.absolutePath })
        // Turns each line such as frame 0 into its number 0.
        val times = second.readLines().filter { it.startsWith("frame ") }.map { it.removePrefix("frame ").toLong() }
        assertEquals(2, times.size)
        // Every time must be zero or more; the first recording's pause must not carry into this
        // recording's times.
        assertTrue(times.toString(), times.all { it >= 0 })
    }

    @Test
    fun theCoverStripStopsWhenBackClosesItWhileFramesLoad() {
        // A bare AppCompatActivity just hosts the dialog fragment's FragmentManager.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val video = VideoInfo().apply { path = File(Harness.app.cacheDir, "clip.mp4").absolutePath; start = 0; end = 3000 }
        // Three frames at 0, 1,000,000 and 2,000,000 microseconds, all 90x160.
        repeat(3) { ShadowMediaMetadataRetriever.addFrame(video.path, it * 1_000_000L, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)) }
        var previews = 0
        val cover = CoverDialogFragment.newInstance(video)
        cover.setOnClickButtonListener(object : CoverDialogFragment.OnClickButtonListener {
            override fun onConfirm(bitmap: Bitmap?) {}
            override fun onPreviewChanged(bitmap: Bitmap?) { previews++ }
            override fun onCancel() {}
        })
        // the frames are still to be read when back closes the sheet
        val busy = CountDownLatch(1)
        // This task blocks in the executor until busy is released, so the frame reads cannot run
        // before back is pressed.
        cover.executor.execute { busy.await() }
        cover.show(activity.supportFragmentManager, CoverDialogFragment.TAG)
        // Runs the show transaction and the dialog's setup on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        cover.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment must be gone from the manager once back closes the sheet.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(CoverDialogFragment.TAG))
        busy.countDown()
        // Releases the blocker, then waits for an empty task, so queued frame work has had its
        // turn before the checks.
        cover.executor.submit {}.get()
        // Runs whatever the background work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, previews)
        // Zero previews and an empty adapter mean the frames read after closing were not
        // delivered.
        assertEquals(0, cover.mBackgroundAdapter.itemCount)
    }

    @Test
    @Config(shadows = [SlowFrames::class])
    fun theCoverSheetConfirmsTheTappedCoverWhileItsPreviewIsStillDecoding() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val video = VideoInfo().apply { path = File(Harness.app.cacheDir, "clip.mp4").absolutePath; start = 0; end = 3000 }
        // Widths 90, 91 and 92 mark the three frames, so width 92 identifies the third frame.
        repeat(3) { ShadowMediaMetadataRetriever.addFrame(video.path, it * 1_000_000L, Bitmap.createBitmap(90 + it, 160, Bitmap.Config.ARGB_8888)) }
        // Capacity one: a second confirm, or a null bitmap, would make add throw.
        val confirmed = ArrayBlockingQueue<Bitmap>(1)
        val cover = CoverDialogFragment.newInstance(video)
        cover.setOnClickButtonListener(object : CoverDialogFragment.OnClickButtonListener {
            override fun onConfirm(bitmap: Bitmap?) { confirmed.add(bitmap) }
            override fun onPreviewChanged(bitmap: Bitmap?) {}
            override fun onCancel() {}
        })
        cover.show(activity.supportFragmentManager, CoverDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        // The gate is still null here, so the initial frame reads finish unheld before the tap.
        cover.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        // the third frame is tapped and is still being read when OK is pressed
        SlowFrames.gate = CountDownLatch(1)
        // The static click time is zeroed before each click, so the previous click does not affect
        // this one.
        CoverDialogFragment.CoverAdapter.lastClickTime = 0
        cover.requireView().findViewById<RecyclerView>(com.jd.lib.mediamaker.R.id.rv_video_frame)
            .findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(com.jd.lib.mediamaker.R.id.mFlayout).performClick()
        CoverDialogFragment.CoverAdapter.lastClickTime = 0
        cover.requireView().findViewById<android.view.View>(com.jd.lib.mediamaker.R.id.tv_ok).performClick()
        // Opening the gate lets the held read finish after OK was pressed.
        SlowFrames.gate!!.countDown()
        // poll waits up to 5 seconds for the confirm, and a timeout returns null, which fails the
        // test. Width 92 proves the tapped third frame was confirmed.
        assertEquals(92, confirmed.poll(5, TimeUnit.SECONDS)!!.width)
    }

    /** Holds every frame read while [gate] is shut, as a slow decode would. */
    @Implements(MediaMetadataRetriever::class)
    class SlowFrames : ShadowMediaMetadataRetriever() {
        @Implementation
        override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
            // With gate null the read passes straight through; after countDown, await returns at
            // once for all later reads.
            gate?.await()
            return super.getFrameAtTime(timeUs, option)
        }

        /**
         * Volatile because the test thread sets gate while reads run on the fragment's executor.
         */
        companion object { @Volatile var gate: CountDownLatch? = null }
    }

    @Test
    fun styleListShowsStylesAndHandsTheChoiceBack() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        var chosen: StyleBean? = null
        val adapter = StyleAdapter(activity) { chosen = it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        // Gives the list a parent in the activity; the test measures and lays it out by hand
        // below, so no separate layout pass is needed.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 300) })
        list.adapter = adapter
        // Two styles with ids s1 and s2; the second constructor value is empty for both.
        adapter.setStyles(arrayListOf(StyleBean("s1", ""), StyleBean("s2", "")))
        list.measure(1080, 300)
        list.layout(0, 0, 1080, 300)
        // Both styles fit in the 1080-wide list, so both rows are laid out as children.
        assertEquals(2, list.childCount)
        // Clicking the second row's image must hand back s2 and move the adapter's selection to
        // position 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(com.jd.lib.mediamaker.R.id.imageView).performClick()
        assertEquals("s2", chosen!!.id)
        assertEquals(1, adapter.selectedPosition)
    }
}
