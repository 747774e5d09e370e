package jd.cdyjy.market.commonui.widget.snackbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Stateless entry point giving every snackbar the same centred, wrapped look.
 */
object SnackBarHelper {

    /**
     * 显示SnackBar
     * @param activity SnackBar显示的界面
     * @param msg Snack文字内容
     * @param position 图标位置，为null时不显示图标
     * @param iconResId 图标资源id
     * @param duration Snack消失的时间长短
     * @param callback 回调
     */
    fun showSnackBar(
            activity: Activity,
            msg: String,
            position: SnackBarPosition? = null,
            iconResId: Int = -1,
            duration: Int = -1,
            callback: Snackbar.Callback? = null
    ) {
        // Anchored to the decor view, so the snackbar is placed against the whole window.
        buildSnackBar(activity.window.decorView, msg, position, iconResId, duration, callback).show()
    }

    /**
     * 构建SnackBar
     * @param view SnackBar显示的界面
     * @param msg Snack文字内容
     * @param position 图标位置，为null时不显示图标
     * @param iconResId 图标资源id
     * @param duration Snack消失的时间长短
     * @param callback 回调
     * @return SnackBarBuilder snackBar的建造者
     */
    fun buildSnackBar(view: View, msg: String, position: SnackBarPosition?, iconResId: Int, duration: Int,
                      callback: Snackbar.Callback?): SnackBarBuilder {
        // The default duration of -1 equals Snackbar.LENGTH_SHORT. marginPx was already filled by
        // the getter that ran inside createWithDuration, so the radius is 8dp.
        val builder = SnackBarBuilder.createWithDuration(view, msg, duration)
                .setCornerRadius(SnackBarBuilder.marginPx.toFloat())
                .setGravity(Gravity.CENTER)
                .centerText()
                .wrapContent()
                .setTextPadding(18, 18, 18, 18)
        // A non-null position needs a valid iconResId; getDrawable throws for an unknown id such
        // as the default -1.
        if (position != null) {
            builder.setIcon(ResourcesCompat.getDrawable(view.context.resources, iconResId, null), position)
            builder.wrapContent()
        } else {
            // Without an icon, the width is fixed at 224dp, overriding the wrapContent above.
            builder.setWidth(SnackBarBuilder.maxWidthPx)
        }
        if (callback != null) {
            builder.addCallback(callback)
        }
        return builder
    }
}
