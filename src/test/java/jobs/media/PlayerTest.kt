/*
 * Navigates the "/common/UnPlayerActivity" route with a url extra, then takes the recorded start
 * from the driver and launches it. It checks that the VideoPlayView is playing, that the inner
 * IjkVideoView has the url as its path and a 15 MiB max-buffer-size option, and that the
 * fullscreen control has zero width. Pressing back must release the player and stop playback.
 */
package jobs.media

import com.jd.smart.base.media.R
import com.jd.smart.base.media.player.UnPlayerActivity
import com.weltetia.amon.router.JDRouter
import com.weltetia.common.unification.video.player.VideoPlayView
import harness.AppDriver
import harness.Harness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import harness.LaterStartApplication
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView

/** The player page opened by its route plays the url it is given; back releases the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PlayerTest {

    @Test
    fun routeOpensThePlayerPlayingTheUrl() {
        val driver = AppDriver()
        val bundle = android.os.Bundle().apply { putString("url", "http://127.0.0.1/video/field.mp4") }
        JDRouter.build(Harness.app, "/common/UnPlayerActivity").putExtras(bundle).navigation()
        // navigation only records the start; takeStarted hands over that intent and start actually
        // launches it.
        driver.start(driver.takeStarted()!!.intent)
        val player = driver.top!!.findViewById<VideoPlayView>(R.id.mVideoView)
        assertTrue(player.isPlaying)
        assertEquals("http://127.0.0.1/video/field.mp4", player.findViewById<IjkVideoView>(R.id.video_view).videoPath)
        // 15 × 1024 × 1024 = 15,728,640 bytes, read from custom option category 4 under its option
        // name.
        assertEquals(15L * 1024 * 1024, player.findViewById<IjkVideoView>(R.id.video_view).playerOptions.getCustomOption(4, "max-buffer-size"))
        // A layout width of 0 means the fullscreen control takes no room on this page.
        assertEquals(0, driver.top!!.findViewById<android.view.View>(R.id.app_video_fullscreen).layoutParams.width)

        // Released and stopped are both checked, since a released player must not report playing.
        driver.top!!.onBackPressed()
        assertTrue(player.isReleased)
        assertFalse(player.isPlaying)
    }
}
