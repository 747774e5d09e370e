/*
 * Holds a navigation widget's style as read by Gson from JSON: the module grid, the item padding
 * and the text attributes. Each class implements onAfterDeserialize, which swaps zero or null
 * values for defaults. NavStyle also keeps item and image sizes in private fields, set through
 * setters, and derives an image ratio from them.
 */
package com.weltetia.wireless.cms.widget.navigation

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

data class NavStyle(
    @SerializedName("moduleAttr")
    var moduleAttr: ModuleAttr,
    @SerializedName("itemAttr")
    var itemAttr: ItemAttr,
    @SerializedName("textAttr")
    var textAttr: TextAttr
) : IAfterDeserializeAction {
    /**
     * These sizes stay 0 until their setters are called.
     */
    private var itemWidth = 0
    private var imgWidth = 0
    private var imgHeight = 0

    // Gson may leave non-null fields as null; fall back to defaults
    override fun onAfterDeserialize() {
        // This fallback of one row, one column and indicator -1 matches the values that
        // ModuleAttr's own hook puts in place of zeros.
        moduleAttr = moduleAttr ?: ModuleAttr(1, 1, -1)
        itemAttr = itemAttr ?: ItemAttr(0, 0, 0, 0)
        textAttr = textAttr ?: TextAttr(
            20,
            "#000100",
            "normal",
            0,
            1,
            "#000100",
            "#000100"
        )
    }

    fun getItemWidth(): Int {
        return itemWidth
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    fun getImgWidth(): Int {
        return imgWidth
    }

    fun setImgWidth(width: Int) {
        imgWidth = width
    }

    fun getImgHeight(): Int {
        return imgHeight
    }

    fun setImgHeight(height: Int) {
        imgHeight = height
    }

    /**
     * Gives height divided by width as a float. For example, a height of 150 and a width of 300
     * give 0.5.
     */
    fun getImgRatio(): Float {
        return imgHeight * 1.0f / imgWidth
    }

    data class ModuleAttr(
        @SerializedName("rows")
        var rows: Int,
        @SerializedName("cols")
        var cols: Int,
        @SerializedName("indicatorStyle")
        var indicatorStyle: Int
    ) : IAfterDeserializeAction {
        /**
         * Zero is treated as unset here. Rows or cols of 0 become 1, and an indicatorStyle of 0
         * becomes -1. Any other value is kept, so 2 stays 2.
         */
        override fun onAfterDeserialize() {
            rows = if (rows == 0) 1 else rows
            cols = if (cols == 0) 1 else cols
            indicatorStyle =
                if (indicatorStyle == 0) -1 else indicatorStyle
        }
    }

    data class ItemAttr(
        @SerializedName("paddingLeft") var paddingLeft: Int,
        @SerializedName("paddingTop") var paddingTop: Int,
        @SerializedName("paddingRight") var paddingRight: Int,
        @SerializedName("paddingBottom") var paddingBottom: Int
    ) : IAfterDeserializeAction {
        override fun onAfterDeserialize() {
            paddingLeft = paddingLeft
            paddingTop = paddingTop
            paddingRight = paddingRight
            paddingBottom = paddingBottom
        }
    }

    /**
     * Three properties come from JSON keys with other names: maxLines from lineNumber, pressColor
     * from activeColor and checkColor from highlightColor.
     */
    data class TextAttr(
        @SerializedName(value = "fontSize") var fontSize: Int,
        @SerializedName(value = "fontColor") var fontColor: String,
        @SerializedName(value = "fontWeight") var fontWeight: String,
        @SerializedName("marginTop") var marginTop: Int,
        @SerializedName("lineNumber") var maxLines: Int,
        @SerializedName("activeColor") var pressColor: String,
        @SerializedName("highlightColor") var checkColor: String
    ) : IAfterDeserializeAction {
        /**
         * These constants hold the same literals that onAfterDeserialize and NavStyle's fallback
         * write out directly.
         */
        companion object {
            const val DEFAULT_FONT_SIZE = 20
            const val DEFAULT_FONT_COLOR = "#000100"
        }

        override fun onAfterDeserialize() {
            // A fontSize of 0 becomes 20 and a maxLines of 0 becomes 1. Null color strings become
            // "#000100", and a null fontWeight becomes "normal".
            fontSize = if (fontSize == 0) 20 else fontSize
            fontColor = fontColor ?: "#000100"
            fontWeight = fontWeight ?: "normal"
            marginTop = marginTop
            maxLines = if (maxLines == 0) 1 else maxLines
            pressColor = pressColor ?: "#000100"
            checkColor = checkColor ?: "#000100"
        }
    }
}
