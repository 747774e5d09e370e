/*
 * Holds the carousel display settings parsed from JSON: slide duration, indicator style, text
 * colors and background, font size and indicator bottom margin. After parsing, a missing
 * carouselAttr is replaced by a full set of defaults. Inside CarouselAttr, null color strings and
 * a zero duration or font size fall back to the companion constants. Colors stay as strings. The
 * eight-digit defaults follow the #RRGGBBAA layout that toColorIntFromHEXA reads.
 */
package com.weltetia.wireless.cms.widget.carousel

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

internal data class CarouselStyle(@SerializedName(value = "carouselAttr") var carouselAttr: CarouselAttr)
    : IAfterDeserializeAction {
    override fun onAfterDeserialize() {
        // The indicator type 2 and the margin 0 are literal defaults with no named constants.
        carouselAttr = carouselAttr ?: CarouselAttr(CarouselAttr.DEFAULT_DURATION,
                2,
                CarouselAttr.DEFAULT_FONT_COLOR_CHECKED,
                CarouselAttr.DEFAULT_FONT_COLOR_NORMAL,
                CarouselAttr.DEFAULT_FONT_COLOR_TEXT_BG,
                CarouselAttr.DEFAULT_FONT_SIZE,
                0)
    }

    /**
     * 轮播样式
     */
    internal data class CarouselAttr(@SerializedName(value = "duration") var duration: Long,
                                     @SerializedName(value = "slideStyle") var indicatorType: Int,
                                     @SerializedName(value = "textActiveColor") var checkedColor: String,
                                     @SerializedName(value = "fontColor") var normalColor: String,
                                     @SerializedName(value = "textBackground") var textBg: String,
                                     @SerializedName(value = "fontSize") var fontSize: Int,
                                     @SerializedName(value = "indicatorBottom") var indicatorMarginBottom: Int)
        : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            // A missing key and an explicit 0 both end up as 0 here, so both become 3.
            duration = if (duration == 0L) DEFAULT_DURATION else duration
            indicatorType = indicatorType
            checkedColor = checkedColor ?: DEFAULT_FONT_COLOR_CHECKED
            normalColor = normalColor ?: DEFAULT_FONT_COLOR_NORMAL
            textBg = textBg ?: DEFAULT_FONT_COLOR_TEXT_BG
            // A font size of 0 becomes 18. Negative sizes pass through unchanged.
            fontSize = if (fontSize == 0) DEFAULT_FONT_SIZE else fontSize
            indicatorMarginBottom = indicatorMarginBottom
        }

        companion object {
            const val DEFAULT_DURATION = 3L
            const val DEFAULT_FONT_COLOR_CHECKED = "#FFFFFF"
            const val DEFAULT_FONT_COLOR_NORMAL = "#0000004D"
            const val DEFAULT_FONT_COLOR_TEXT_BG = "#00000066"
            const val DEFAULT_FONT_SIZE = 18
        }
    }
}
