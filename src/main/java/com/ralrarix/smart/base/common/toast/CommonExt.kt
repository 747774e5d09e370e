package com.ralrarix.smart.base.common.toast

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.ralrarix.smart.base.common.util.ToastUtils

/**
 * 吐司
 * @receiver Context
 * @param msgId Int
 */
fun Context.showToast(@StringRes msgId: Int) {
    // Throws if msgId is not a valid string resource; unlike the String overload, no empty check
    // is done.
    ToastUtils.showToast(this, getString(msgId))
}

/**
 * 吐司
 * @receiver Context
 * @param msg String?
 */
fun Context.showToast(msg: String?) {
    // Null or empty messages show nothing.
    if (TextUtils.isEmpty(msg)) {
        return
    }
    ToastUtils.showToast(this, msg)
}

/**
 * 吐司
 * @param context Context
 * @param content String?
 */
@JvmName("showToastContent")
fun showToast(context: Context, content: String?) {
    context.showToast(content)
}

/**
 * 吐司
 * @param context Context
 * @param contentId Int
 */
@JvmName("showToastContentId")
fun showToast(context: Context, @StringRes contentId: Int) {
    context.showToast(contentId)
}

/**
 * 吐司
 * @receiver String
 */
fun String.showToast(context: Context) {
    ToastUtils.showToast(context, this)
}

/**
 * 转换dp值
 */
fun dpToPx(dp: Float, context: Context?): Int {
    val metrics = context?.resources?.displayMetrics
    // Result is truncated, not rounded: 8 dp at density 2.75 gives 22.0, so 22.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
}

/**
 * 将Http返回的queryStr，即类似于key=val&key1=val1的字符串转为Map
 * @receiver String
 * @return Map<String, String>
 */
fun String.formatToMap(): Map<String, String> {
    // An empty receiver gives an empty map. A repeated key keeps its last value, and a trailing
    // '&' ends the loop with no empty entry.
    val map = HashMap<String, String>()
    var index = 0
    val count = this.length
    while (index < count) {
        var tmpEndPos = this.indexOf('&', index)
        if (tmpEndPos == -1) {
            tmpEndPos = this.length
        }
        val keyValString = this.substring(index, tmpEndPos)
        val equalPos = keyValString.indexOf('=')
        val key = if (equalPos == -1) keyValString else keyValString.substring(0, equalPos)
        // Only the first '=' splits, so "a=b=c" maps "a" to "b=c".
        val value = if (equalPos == -1) "" else keyValString.substring(equalPos + 1, keyValString.length)
        map[key] = value
        if (tmpEndPos == this.length) {
            break;
        }
        index = tmpEndPos + 1;
    }
    return map;
}

/**
 * 将对象转为Json字符串的拓展函数
 *
 * @receiver Any
 * @return String 返回的Json字符串
 */
fun Any.toJson(): String {
    return Gson().toJson(this)
}
