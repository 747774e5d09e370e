/*
 * Turns raw margin strings into top, left and right pixel values, recomputed on every property
 * read.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.utils.android.DimenUtils

data class MarginAttr(
    @SerializedName("marginTop") private val _marginTop: String?,
    @SerializedName("marginLeft") private val _marginLeft: String?,
    @SerializedName("marginRight") private val _marginRight: String?
) {

    // Raw margin values are halved before conversion
    val top: Int
        get() {
            // A null or non-numeric string such as "abc" skips the let block and gives 0, while
            // "10" is halved to 5 dp before DimenUtils.dpToPx.
            _marginTop?.toFloatOrNull()?.let {
                return DimenUtils.dpToPx(it / 2.0f)
            }
            return 0
        }

    val left: Int
        get() {
            _marginLeft?.toFloatOrNull()?.let {
                return DimenUtils.dpToPx(it / 2.0f)
            }
            return 0
        }

    val right: Int
        get() {
            _marginRight?.toFloatOrNull()?.let {
                return DimenUtils.dpToPx(it / 2.0f)
            }
            return 0
        }
}
