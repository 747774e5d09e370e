package harness

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralrarix.smart.base.widget.WordDrawable
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the screen shows: the texts of the visible views of the top activity and its dialogs. */
object Screen {

    /** The windows of activity: its own, then the dialogs shown over it. */
    fun windows(activity: Activity): List<Pair<String, View>> {
        val windows = mutableListOf<Pair<String, View>>(activity.javaClass.simpleName to activity.window.decorView)
        val owners = HashMap<Dialog, String>()
        if (activity is FragmentActivity) dialogFragments(activity.supportFragmentManager).forEach { f ->
            f.dialog?.let { owners[it] = f.javaClass.simpleName }
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity.let { a -> a == null || a === activity } }
            .forEach { windows += ("dialog " + (owners[it] ?: it.javaClass.simpleName)) to it.window!!.decorView }
        return windows
    }

    private fun dialogFragments(manager: FragmentManager): List<DialogFragment> =
        manager.fragments.flatMap { f ->
            (if (f is DialogFragment) listOf(f) else emptyList()) +
                    (if (f.isAdded) dialogFragments(f.childFragmentManager) else emptyList())
        }

    /** Texts of the visible views under root, in layout order; web pages as their title and text. */
    fun texts(root: View, web: WebEngine? = null): List<String> = when {
        !root.isShown -> emptyList()
        root is WebView -> listOfNotNull(web?.page(root)?.let { p -> "[web ${p.title ?: p.url}] ${p.text}".trim() })
        root is TextView -> listOf(root.text.toString().trim()).filter { it.isNotEmpty() }
            .map { if (root.isSelected) "$it (selected)" else it }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), web) }
        else -> listOfNotNull(word(root))
    }

    /** The word that a button's placeholder art shows (WordDrawable), or null. */
    fun word(view: View): String? = ((view as? ImageView)?.drawable as? WordDrawable)?.word?.takeIf { it.isNotEmpty() }

    fun describe(driver: AppDriver): String {
        val activity = driver.top ?: return "(no screen)"
        val lines = windows(activity).map { (name, root) -> "[$name] " + texts(root, driver.web).joinToString(" | ") }
        val toast = ShadowToast.getTextOfLatestToast()?.let { listOf("[toast] $it") } ?: emptyList()
        return (lines + toast).joinToString("\n")
    }

    /** Clicks the visible view showing text (or its nearest clickable parent); false if none shows it. */
    fun click(driver: AppDriver, text: String): Boolean {
        val activity = driver.top ?: return false
        for ((_, root) in windows(activity).asReversed()) {
            val view = find(root) { it is TextView && it.text.toString().trim() == text || word(it) == text } ?: continue
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        return false
    }

    /** Pairs of shown words under root whose visible boxes on screen overlap: words drawn over each other. */
    fun overlaps(root: View): List<Pair<String, String>> {
        val boxes = mutableListOf<Pair<String, Rect>>()
        fun walk(view: View) {
            if (!view.isShown) return
            val text = (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: word(view)
            val box = Rect()
            if (text != null && view.getGlobalVisibleRect(box)) boxes += text to box
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return boxes.flatMapIndexed { i, (a, box) -> boxes.drop(i + 1).filter { Rect.intersects(box, it.second) }.map { a to it.first } }
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (!root.isShown) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }
}
