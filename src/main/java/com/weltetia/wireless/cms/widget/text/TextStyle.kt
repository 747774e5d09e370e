/*
 * Gson data model for a text carousel widget's style: carousel timing, text font, title image, a
 * "more" jump link, corner radii and module padding and background. Classes that implement
 * IAfterDeserializeAction replace zero numbers and missing values with defaults in
 * onAfterDeserialize. Gson can leave fields declared non-null as null, so those hooks also fill
 * null strings, maps and nested objects. The outer hook fills only carouselAttr and textAttr and
 * does not call any nested object's hook. Dimension strings are halved and then converted with
 * DimenUtils.dpToPx only when they are read.
 */
package com.weltetia.wireless.cms.widget.text

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.cms.repo.IAfterDeserializeAction
import jd.cdyjy.market.utils.android.DimenUtils

/**
 * The nullable attributes (image, jump, radius, module) are never defaulted here, so callers must
 * handle null.
 */
data class TextStyle(
        @SerializedName("carouselAttr")
        var carouselAttr: CarouselAttr,

        @SerializedName("textAttr")
        var textAttr: TextAttr,

        @SerializedName("imgBaseAttr")
        val imgBaseAttr: ImageAttr?,

        @SerializedName("jumpAttr")
        val jumpAttr: JumpAttr?,

        @SerializedName("radiusAttr")
        val radiusAttr: RadiusAttr?,

        @SerializedName("moduleAttr")
        val moduleAttr: ModuleAttr?
) : IAfterDeserializeAction {

    /**
     * Interval between carousel items, in the same unit as DEFAULT_DURATION.
     */
    data class CarouselAttr(
            @SerializedName("duration")
            var duration: Long
    ) : IAfterDeserializeAction {
        companion object {
            /**
             * 默认轮播间隔时长
             */
            const val DEFAULT_DURATION: Long = 3
        }

        override fun onAfterDeserialize() {
            // Only zero counts as unset, so a negative duration is kept as it is.
            duration = if (duration == 0L) DEFAULT_DURATION else duration
        }
    }

    data class TextAttr(
            @SerializedName("fontSize")
            var fontSize: Int,

            @SerializedName("fontColor")
            var fontColor: String,

            @SerializedName("fontWeight")
            var fontWeight: String,//默认值：normal

            /**
             * 左边距原始配置值，取其一半换算后使用
             */
            @SerializedName("slideMarginLeft")
            private val _marginLeft: String?
    ) : IAfterDeserializeAction {

        companion object {
            /**
             * 默认字体大小
             */
            const val DEFAULT_FONT_SIZE = 28
            /**
             * 默认字体颜色
             */
            const val DEFAULT_FONT_COLOR = "#000100"
        }

        val marginLeft: Int
            get() {
                // A configured "40" becomes dpToPx(20f). A null value or text that does not parse
                // as a float gives 0.
                return _marginLeft?.toFloatOrNull()?.let { DimenUtils.dpToPx((it / 2f)) } ?: 0
            }

        override fun onAfterDeserialize() {
            // Zero means the field was missing from the JSON, so 0 becomes 28; any other value,
            // even a negative one, is kept.
            fontSize = if (fontSize == 0) DEFAULT_FONT_SIZE else fontSize
            // The elvis checks catch nulls that Gson wrote despite the non-null type.
            fontColor = fontColor ?: DEFAULT_FONT_COLOR
            fontWeight = fontWeight ?: "normal"
        }
    }

    data class ImageAttr(
            @SerializedName("imgUrl")
            val imgUrl: String?,

            @SerializedName("titleImgWidth")
            var width: Int,

            @SerializedName("titleImgHeight")
            var height: Int
    ) : IAfterDeserializeAction {
        companion object {
            /**
             * 默认图片宽度
             */
            const val DEFAULT_WIDTH = 112
            /**
             * 默认图片高度
             */
            const val DEFAULT_HEIGHT = 40
        }

        override fun onAfterDeserialize() {
            // Each dimension is checked on its own, so a JSON with only titleImgWidth=80 ends up
            // as 80×40.
            width = if (width == 0) DEFAULT_WIDTH else width
            height = if (height == 0) DEFAULT_HEIGHT else height
        }
    }

    /**
     * Target of the "more" link. The hook turns missing strings into "" and a missing map into an
     * empty map.
     */
    data class MoreJump(
            @SerializedName("jumpType")
            var type: String,

            @SerializedName("params")
            var params: Map<String, String>,

            @SerializedName("jumpDev")
            var jumpDev: String
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            type = type ?: ""
            params = params ?: emptyMap()
            jumpDev = jumpDev ?: ""
        }
    }

    data class JumpAttr(
            @SerializedName("imgUrl")
            val imgUrl: String?,

            @SerializedName("moreLink")
            var jump: MoreJump,

            @SerializedName("moreImgWidth")
            var width: Int,

            @SerializedName("moreImgHeight")
            var height: Int
    ) : IAfterDeserializeAction {
        companion object {
            /**
             * 默认图片宽度
             */
            const val DEFAULT_WIDTH = 56
            /**
             * 默认图片高度
             */
            const val DEFAULT_HEIGHT = 28
        }

        override fun onAfterDeserialize() {
            width = if (width == 0) DEFAULT_WIDTH else width
            height = if (height == 0) DEFAULT_HEIGHT else height
            // A missing moreLink becomes an empty MoreJump, so callers can read jump without a
            // null check.
            jump = jump ?: MoreJump("", emptyMap(), "")
        }
    }

    /**
     * 模块圆角样式
     */
    data class RadiusAttr(
            @SerializedName("topLeftRadius")
            val topLeft: String?,

            @SerializedName("bottomLeftRadius")
            val bottomLeft: String?,

            @SerializedName("topRightRadius")
            val topRight: String?,

            @SerializedName("bottomRightRadius")
            val bottomRight: String?
    )

    /**
     * 模块的内间距，背景
     */
    data class ModuleAttr(
            @SerializedName("backgroundColor")
            val backgroundColor: String?,

            @SerializedName("paddingTop")
            private val _pTop: String?,

            @SerializedName("paddingBottom")
            private val _pBottom: String?,

            @SerializedName("paddingLeft")
            private val _pLeft: String?,

            @SerializedName("paddingRight")
            private val _pRight: String?
    ) {
        /**
         * All four paddings use the same rule as TextAttr.marginLeft: halve the parsed value,
         * convert dp to px, and use 0 when the value is null or unparsable.
         */
        val paddingT: Int
            get() {
                return _pTop?.toFloatOrNull()?.let { DimenUtils.dpToPx(it / 2f) } ?: 0
            }
        val paddingB: Int
            get() {
                return _pBottom?.toFloatOrNull()?.let { DimenUtils.dpToPx(it / 2f) } ?: 0
            }
        val paddingL: Int
            get() {
                return _pLeft?.toFloatOrNull()?.let { DimenUtils.dpToPx(it / 2f) } ?: 0
            }
        val paddingR: Int
            get() {
                return _pRight?.toFloatOrNull()?.let { DimenUtils.dpToPx(it / 2f) } ?: 0
            }
    }

    override fun onAfterDeserialize() {
        // A replacement CarouselAttr or TextAttr built here already holds default values, so its
        // own hook is not needed. The empty margin string then gives a marginLeft of 0.
        carouselAttr = carouselAttr ?: CarouselAttr(CarouselAttr.DEFAULT_DURATION)
        textAttr = textAttr ?: TextAttr(TextAttr.DEFAULT_FONT_SIZE, TextAttr.DEFAULT_FONT_COLOR, "normal", "")
    }
}
