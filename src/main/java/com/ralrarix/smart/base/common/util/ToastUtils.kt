/*
 * Shows centered toasts with a custom layout, either text only or text with an icon. Both paths
 * share one Toast field. Before a new toast is shown, any toast still held is cancelled through
 * cancelToast, so only the latest message stays on screen. cancelToast can also be called directly
 * to dismiss the current toast.
 */
package com.ralrarix.smart.base.common.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ralrarix.smart.base.common.R
import java.lang.ref.WeakReference

/**
 *
 * @Description: Toast utils
 */
object ToastUtils {
    private var toast: Toast? = null

    /**
     * 显示Toast字符
     *
     * @param context
     * @param mess    需要显示的字符串
     * @param length  0：short 1 long
     */
    fun showToast(context: Context?, mess: String?, length: Int? = 0) {
        // A null message shows nothing. A null context makes the inflation throw a
        // NullPointerException, which is caught and printed.
        mess?.let {
            try {
                val appContext = WeakReference(context?.applicationContext)
                val view = LayoutInflater.from(appContext.get()).inflate(R.layout.common_toast_layout, null)
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                tvContent.text = mess
                //避免多次创建Toast消息，如果当前已有Toast，先取消
                if (toast != null) {
                    cancelToast()
                }
                // A null length falls back to 0; 0 and 1 match Toast.LENGTH_SHORT and
                // Toast.LENGTH_LONG. The inflated view set just below is what gets displayed.
                toast = Toast.makeText(appContext.get(), mess, length ?: 0)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.setView(view)
                toast?.show()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }


    fun showIconToast(context: Context, resId: Int, mess: String?) {
        mess?.let {
            try {
                val appContext = WeakReference(context.applicationContext)
                val view = LayoutInflater.from(appContext.get()).inflate(R.layout.common_icon_toast_layout, null)
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
                tvContent.text = mess
                ivIcon.setImageResource(resId)
                //避免多次创建Toast消息，如果当前已有Toast，先取消
                if (toast != null) {
                    cancelToast()
                }
                // The icon toast always uses the short duration.
                toast = Toast.makeText(appContext.get(), mess, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.setView(view)
                toast?.show()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 取消Toast
     */
    fun cancelToast() {
        //当前容器中有Toast，准备取消
        toast?.cancel()
        //重置
        toast = null
    }
}
