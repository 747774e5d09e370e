/*
 * Thin wrappers over android.util.Log. @JvmStatic lets Java code call LogUtil.e(...) without going
 * through INSTANCE.
 */
package jd.cdyjy.market.cms.utils

import android.util.Log

/** The CMS SDK's log: logcat. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
