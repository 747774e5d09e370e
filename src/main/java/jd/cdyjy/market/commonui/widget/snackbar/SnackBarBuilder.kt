/*
 * Wraps a Material Snackbar in a fluent builder that restyles its root view and its snackbar_text
 * TextView. The factories make a Snackbar and give it a transparent root, a toast-colored text
 * background, and white 14sp text of up to ten lines at most half the screen wide. They then force
 * its accessibility manager to report enabled, and callers chain further setters before calling
 * show(). Each setter reads the Snackbar through a getter that also fills the shared marginPx and
 * maxWidthPx on first use, so those values are only meaningful after some builder has been
 * created.
 */
package jd.cdyjy.market.commonui.widget.snackbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.utils.DensityUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * Keeps the Snackbar alive for the builder's lifetime; if there is no Snackbar, every setter does
 * nothing and still returns this for chaining.
 */
class SnackBarBuilder private constructor(private val snackbarRef: WeakReference<Snackbar>) {
    private val heldSnackbar: Snackbar? = snackbarRef.get()
    companion object {
        /**
         * snack边距，8dp转px
         */
        var marginPx = -1
            private set

        /**
         * snack最大宽度，224dp转px
         */
        var maxWidthPx = -1
            private set

        /**
         * 创建构建器
         */
        @JvmStatic
        fun create(view: View, message: String): SnackBarBuilder {
            // Order matters: setBackground(0) makes the root transparent so only the text view's
            // toast-colored background shows, and that ColorDrawable is what setCornerRadius later
            // turns into a rounded GradientDrawable.
            val builder = SnackBarBuilder(WeakReference(Snackbar.make(view, message, Snackbar.LENGTH_SHORT))).setBackground(0).setTextBackground(view.resources.getColor(R.color.common_ui_toast_bg_color)).setTextColor2(Color.WHITE).setTextSize2(14).setMaxLines2(10)
            // shr 1 halves the screen width, e.g. a 1080 px wide display gives a 540 px maximum
            // text width; the accessibility override runs last, after all styling.
            return builder.setMaxWidth2(getScreenWidth(view.context) shr 1).forceAccessibilityEnabled()
        }

        // Same styling as create, but the Snackbar's duration is replaced by the given value;
        // SnackBarHelper's default of -1 equals Snackbar.LENGTH_SHORT.
        fun createWithDuration(view: View, message: String, duration: Int): SnackBarBuilder {
            val builder = SnackBarBuilder(WeakReference(Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setDuration(duration))).setBackground(0).setTextBackground(view.resources.getColor(R.color.common_ui_toast_bg_color)).setTextColor2(Color.WHITE).setTextSize2(14).setMaxLines2(10)
            return builder.setMaxWidth2(getScreenWidth(view.context) shr 1).forceAccessibilityEnabled()
        }

        // Reads the width in pixels from the current display metrics, so it reflects the
        // orientation at the moment the builder is made.
        private fun getScreenWidth(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.widthPixels
        }
    }

    /**
     * Returns null once the weak reference is cleared, which turns every setter into a no-op;
     * otherwise the first access by any builder computes the shared pixel sizes from the
     * Snackbar's context, and they are never recomputed afterwards.
     */
    private val snackbar: Snackbar?
        private get() {
            return if (snackbarRef.get() == null) {
                null
            } else {
                if (marginPx == -1) {
                    marginPx = DensityUtils.dimens.dpToPx(snackbarRef.get()!!.context, 8f)
                }
                if (maxWidthPx == -1) {
                    maxWidthPx = DensityUtils.dimens.dpToPx(snackbarRef.get()!!.context, 224f)
                }
                snackbarRef.get()
            }
        }

    /**
     * 通过反射将Snackbar的AccessibilityManager强制设为启用状态
     */
    private fun forceAccessibilityEnabled(): SnackBarBuilder {
        if (snackbar != null) {
            try {
                val managerField: Field = BaseTransientBottomBar::class.java.getDeclaredField("mAccessibilityManager")
                managerField.setAccessible(true)
                val manager = managerField.get(snackbar) as AccessibilityManager
                val enabledField: Field = AccessibilityManager::class.java.getDeclaredField("mIsEnabled")
                enabledField.setAccessible(true)
                enabledField.setBoolean(manager, true)
                managerField.set(snackbar, manager)
            } catch (e: Exception) {
                Log.e("SnackBar", e.toString())
            }
        }
        return this
    }

    /**
     * The only call that displays anything, since neither factory shows the Snackbar; does nothing
     * if the Snackbar has been collected.
     */
    fun show() {
        if (snackbar != null) {
            snackbar!!.show()
        }
    }

    /**
     * Colors the root Snackbar view; the factories pass 0, a fully transparent color, so the
     * rounded text background is what the user sees.
     */
    fun setBackground(color: Int): SnackBarBuilder {
        if (snackbar != null) {
            snackbar!!.view?.setBackgroundColor(color)
        }
        return this
    }

    /**
     * Colors only the snackbar_text view; setBackgroundColor leaves a ColorDrawable there, which
     * setCornerRadius depends on.
     */
    fun setTextBackground(color: Int): SnackBarBuilder {
        if (snackbar != null) {
            snackbar!!.view?.findViewById<View>(R.id.snackbar_text)?.setBackgroundColor(color)
        }
        return this
    }

    fun setTextColor2(color: Int): SnackBarBuilder {
        if (snackbar != null) {
            (snackbar!!.view?.findViewById<View>(R.id.snackbar_text) as TextView?)?.setTextColor(color)
        }
        return this
    }

    fun setMaxLines2(lines: Int): SnackBarBuilder {
        if (snackbar != null) {
            (snackbar!!.view?.findViewById<View>(R.id.snackbar_text) as TextView?)?.maxLines = lines
        }
        return this
    }

    /**
     * Size is in scaled pixels, so it follows the user's font scale setting.
     */
    fun setTextSize2(size: Int): SnackBarBuilder {
        if (snackbar != null) {
            (snackbar!!.view?.findViewById<View>(R.id.snackbar_text) as TextView?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }
        return this
    }

    /**
     * Arguments are in dp and each is converted to pixels with the text view's context; if the
     * Snackbar or text view is gone, the padding is left as it was.
     */
    fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int): SnackBarBuilder {
        val tv = snackbar?.view?.findViewById<View>(R.id.snackbar_text) as TextView? ?: return this
        tv.setPadding(DensityUtils.dimens.dpToPx(tv.context, left.toFloat()), DensityUtils.dimens.dpToPx(tv.context, top.toFloat()), DensityUtils.dimens.dpToPx(tv.context, right.toFloat()), DensityUtils.dimens.dpToPx(tv.context, bottom.toFloat()))
        return this
    }

    /**
     * Width is in pixels and caps only the text view; the root can still be sized separately by
     * setWidth or wrapContent.
     */
    fun setMaxWidth2(width: Int): SnackBarBuilder {
        if (snackbar != null) {
            (snackbar!!.view?.findViewById<View>(R.id.snackbar_text) as TextView?)?.maxWidth = width
        }
        return this
    }

    /**
     * Replaces the root's layout params with new FrameLayout params that carry over only width and
     * height, so margins or other fields set earlier are not kept.
     */
    fun setGravity(gravity: Int): SnackBarBuilder {
        if (snackbar != null) {
            val lp = FrameLayout.LayoutParams(snackbar!!.view.layoutParams.width,
                    snackbar!!.view.layoutParams.height)
            lp.gravity = gravity
            snackbar!!.view.layoutParams = lp
        }
        return this
    }

    /**
     * Writes the width into the existing params and reassigns them so the view requests a new
     * layout; SnackBarHelper passes maxWidthPx here when no icon is shown.
     */
    fun setWidth(width: Int): SnackBarBuilder {
        if (snackbar != null) {
            val layoutParams = snackbar!!.view.layoutParams
            layoutParams.width = width
            snackbar!!.view.layoutParams = layoutParams
        }
        return this
    }

    fun addCallback(setCallback: Snackbar.Callback): SnackBarBuilder {
        if (snackbar != null) {
            snackbar!!.addCallback(setCallback)
        }
        return this
    }

    /**
     * Bounds are set because setCompoundDrawables, unlike its intrinsic-bounds variant, draws with
     * the drawable's own bounds; here they come from its minimum size. The padding of 24 is in
     * pixels. A null drawable with a position, or a null position, leaves the text with no
     * compound drawables.
     */
    fun setIcon(drawable: Drawable?, position: SnackBarPosition?): SnackBarBuilder {
        if (snackbar != null) {
            val textView = snackbar!!.view.findViewById<View>(R.id.snackbar_text) as TextView
            //setCompoundDrawablePadding---用于设置Drawable与text之间的距离，为了方便可以把drawablePadding和Margin设置在同一个距离
            textView.compoundDrawablePadding = 24
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (position != null) {
                when (position) {
                    SnackBarPosition.LEFT -> textView.setCompoundDrawables(drawable, null, null, null)
                    SnackBarPosition.TOP -> textView.setCompoundDrawables(null, drawable, null, null)
                    SnackBarPosition.RIGHT -> textView.setCompoundDrawables(null, null, drawable, null)
                    SnackBarPosition.BOTTOM -> textView.setCompoundDrawables(null, null, null, drawable)
                }
                return this
            }
            //没有位置（LEFT、TOP、RIGHT、BOTTOM）则默认不加图标，全部设为null
            textView.setCompoundDrawables(null, null, null, null)
        }
        return this
    }

    /**
     * 设置SnackBar文字居中显示
     */
    fun centerText(): SnackBarBuilder {
        if (snackbar != null) {
            val textView = snackbar!!.view
                    .findViewById<View>(R.id.snackbar_text) as TextView
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            textView.layoutParams = lp
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            textView.gravity = Gravity.CENTER
            textView.minWidth = DensityUtils.dimens.dpToPx(textView.context, 110f)
        }
        return this
    }

    /**
     * SnackBar宽度设为wrap_content
     */
    fun wrapContent(): SnackBarBuilder {
        if (snackbar != null) {
            val lp = snackbar!!.view.layoutParams
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            snackbar!!.view.layoutParams = lp
        }
        return this
    }

    /**
     * 将drawable 转成GradientDrawable
     */
    private fun toGradientDrawable(drawable: Drawable?): GradientDrawable? {
        var gd: GradientDrawable? = null
        if (drawable is GradientDrawable) {
            gd = drawable
        } else if (drawable is ColorDrawable) {
            val color = drawable.getColor()
            gd = GradientDrawable()
            gd.setColor(color)
        }
        return gd
    }

    /**
     * SnackBar的圆角设置
     */
    fun setCornerRadius(radius: Float): SnackBarBuilder {
        if (snackbar != null) {
            val background = snackbar!!.view
                    .findViewById<View>(R.id.snackbar_text).background
            val radiuDrawable = toGradientDrawable(background)
            if (radiuDrawable != null) {
                radiuDrawable.cornerRadius = radius
                snackbar!!.view
                        .findViewById<View>(R.id.snackbar_text).setBackgroundDrawable(radiuDrawable)
            }
        }
        return this
    }
}
