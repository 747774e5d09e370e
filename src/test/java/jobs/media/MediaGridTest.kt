/*
 * Hosts MediaListFragment in a bare activity that implements its chosen-media listener and feeds
 * it two generated PNGs. The RecyclerView is measured and laid out by hand at 1080×1920 before its
 * cells are counted. The first test ticks the second cell and expects that picture reported to the
 * host and "1" on its check badge. The second recreates the activity and expects the restored
 * fragment to still list both pictures and keep its first argument as mimeType.
 */
package jobs.media

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.media.picker.adapter.MediaAdapter
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.picker.ui.MediaListFragment
import com.jd.lib.mediamaker.pub.MmType
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The media grid lists the pictures it is given; ticking one hands it back to the picker's host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MediaGridTest {
    /**
     * The fragment is added to this activity; the test reads whatever the fragment reports through
     * chosen.
     */
    class Host : AppCompatActivity(), MediaListFragment.OnMediaChosenListener {
        /**
         * Replaced on each callback rather than appended to.
         */
        var chosen: List<LocalMedia> = emptyList()
        override fun onMediaChosen(chosen: List<LocalMedia>) { this.chosen = chosen }
    }

    @Test
    fun gridListsThePicturesAndHandsTheTickedOneBack() {
        val pictures = arrayListOf(LocalMedia(MediaTest.picture("a.png").absolutePath, "image/png"),
            LocalMedia(MediaTest.picture("b.png").absolutePath, "image/png"))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = MediaListFragment.newInstance("图片", MmType.ALBUM.IMAGE, MediaPickerParam(), pictures)
        // commitNow makes the fragment's view exist right away, so it can be cast and laid out on
        // the next lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val grid = page.view as RecyclerView
        // childCount is read straight after, so the grid gets a size and lays out its cells first.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.childCount)

        val cell = grid.findViewHolderForAdapterPosition(1) as MediaAdapter.MediaViewHolder
        // Clicks the check area of the cell at position 1, that is the second picture.
        cell.checkedLayout.performClick()
        assertEquals(listOf(pictures[1].path), host.chosen.map { it.path })
        // Lays out again so the cell is rebound with its new selection state.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        // The badge shows the selection's order number; the first ticked picture shows "1".
        assertEquals("1", (grid.findViewHolderForAdapterPosition(1) as MediaAdapter.MediaViewHolder).checkedText.text.toString())
    }

    @Test
    fun recreatedGridStillListsThePictures() {
        val pictures = arrayListOf(LocalMedia(MediaTest.picture("a.png").absolutePath, "image/png"),
            LocalMedia(MediaTest.picture("b.png").absolutePath, "image/png"))
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MediaListFragment.newInstance("图片", MmType.ALBUM.IMAGE, MediaPickerParam(), pictures)).commitNow()
        // The fragment is looked up again because the old instance belonged to the destroyed
        // activity.
        val page = controller.recreate().get().supportFragmentManager.findFragmentById(android.R.id.content) as MediaListFragment
        val grid = page.view as RecyclerView
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.childCount)
        // mimeType holds the first argument given to newInstance, here the label "图片".
        assertEquals("图片", page.mimeType)
    }
}
