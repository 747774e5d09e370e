/*
 * open writes a 400×300 PNG and passes it in a CutPhotoParam under "KEY_PARAM", with an optional
 * minimum cut size. It starts JdmmPhotoClipActivity through the driver, lays out the cut view at
 * 1080×1600 and waits until it can clip. One test picks 1:1 and confirms, expecting RESULT_OK and
 * a 300×300 file marked "ImageIsCrop". The other sets a 350×350 minimum, expects 1:1 not to be
 * taken, and cancels for RESULT_FIRST_USER with an empty list.
 */
package jobs.media

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.editer.photo.CutPhotoParam
import com.jd.lib.mediamaker.editer.photo.JdmmPhotoClipActivity
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.Size
import harness.AppDriver
import harness.Harness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import harness.LaterStartApplication
import org.robolectric.Shadows.shadowOf

/** The photo cut screen writes the clipped picture where its caller reads it (the result's path). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PhotoClipTest {

    /**
     * A null minSize leaves cutMinImageSize unset.
     */
    private fun open(minSize: Size? = null): JdmmPhotoClipActivity {
        val picture = MediaTest.picture("goods.png", 400, 300)
        val param = CutPhotoParam().apply {
            photoPath = arrayListOf(LocalMedia(picture.absolutePath, "image/png"))
            cutMinImageSize = minSize
        }
        val intent = Intent(Harness.app, JdmmPhotoClipActivity::class.java).putExtra("KEY_PARAM", param)
        val driver = AppDriver()
        val screen = driver.start(intent) as JdmmPhotoClipActivity
        val cut = screen.findViewById<CutImageView>(R.id.mCutImageView)
        // Gives the cut view a size by hand so it can compute its clip area.
        cut.layout(0, 0, 1080, 1600)
        // Waits until the view reports it can clip, since the picture is loaded into it after
        // start.
        driver.settle(until = { cut.canClip() })
        return screen
    }

    @Test
    fun squareCutIsWrittenToTheResultPath() {
        val screen = open()
        screen.findViewById<View>(R.id.iv_cut_11).performClick()
        screen.findViewById<View>(R.id.tv_sure).performClick()
        AppDriver().settle(until = { screen.isFinishing })

        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val media = result.getParcelableArrayListExtra<LocalMedia>("KEY_PARAM")!!.single()
        val clipped = BitmapFactory.decodeFile(media.path)
        // A 1:1 cut of the 400×300 picture is the largest square, bounded by the shorter side:
        // 300×300.
        assertEquals(300, clipped.width)
        assertEquals(300, clipped.height)
        assertEquals("1", media.getExtra("ImageIsCrop"))
    }

    @Test
    fun cutUnderTheMinimumSizeIsRefused() {
        val screen = open(Size(350, 350))
        screen.findViewById<View>(R.id.iv_cut_11).performClick()
        val cut = screen.findViewById<CutImageView>(R.id.mCutImageView)
        // A square of at most 300 px is under the 350×350 minimum, so the cut type stays FREE.
        assertEquals(com.jd.lib.mediamaker.editer.photo.clip.CutImageType.FREE, cut.cutType)
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        // Cancelling returns RESULT_FIRST_USER, with an empty list under the same key.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getParcelableArrayListExtra<LocalMedia>("KEY_PARAM")!!.isEmpty())
    }
}
