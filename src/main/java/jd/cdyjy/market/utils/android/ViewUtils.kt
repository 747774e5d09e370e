/*
 * Shows or hides a view using only VISIBLE or GONE, never INVISIBLE, so a hidden view takes up no
 * layout space.
 */
package jd.cdyjy.market.utils.android

import android.view.View

object ViewUtils {

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // A null view is ignored.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Same as setVisible under a second name.
     */
    @JvmStatic
    fun visibility(view: View?, visible: Boolean) = setVisible(view, visible)
}

/** true = VISIBLE, false = GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // The getter reads INVISIBLE as false, while setting false gives GONE.
        visibility = if (value) View.VISIBLE else View.GONE
    }
