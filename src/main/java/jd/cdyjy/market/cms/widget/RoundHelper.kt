/*
 * The host view passes its size to onSizeChanged and wraps its drawing in preDraw and drawPath.
 * The clip path is rebuilt on every size or radius change. With all radii at 0 the canvas is left
 * alone.
 */
package jd.cdyjy.market.cms.widget

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * Clips a view's drawing to a rectangle with the four corner radii: preDraw before the view draws,
 * drawPath after it.
 */
class RoundHelper(private val view: View) {

    /**
     * Two entries (x and y) per corner, clockwise from top-left as Path.addRoundRect expects, so
     * bottomRight is stored before bottomLeft.
     */
    private val radii = FloatArray(8)
    private val path = Path()
    private var width = 0
    private var height = 0
    /**
     * Records whether preDraw saved the canvas, so drawPath restores only then and save and
     * restore stay paired.
     */
    private var saved = false

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        radii[0] = topLeft; radii[1] = topLeft
        radii[2] = topRight; radii[3] = topRight
        radii[4] = bottomRight; radii[5] = bottomRight
        radii[6] = bottomLeft; radii[7] = bottomLeft
        updatePath()
        view.invalidate()
    }

    fun onSizeChanged(w: Int, h: Int) {
        width = w
        height = h
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
    }

    /**
     * For example, radii of 0, 0, 0, 4 count as rounded, and the path is clipped.
     */
    private fun rounded() = radii.any { it > 0f }

    fun preDraw(canvas: Canvas) {
        saved = rounded()
        if (saved) {
            canvas.save()
            canvas.clipPath(path)
        }
    }

    fun drawPath(canvas: Canvas) {
        if (saved) {
            canvas.restore()
            saved = false
        }
    }
}
