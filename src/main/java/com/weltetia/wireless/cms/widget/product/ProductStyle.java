/*
 * Gson maps a product module's publish style onto these fields by their JSON keys, then
 * onAfterDeserialize replaces each absent block with a default instance. ModuleAttr and TextAttr
 * have their own hooks that patch absent numbers inside a block. The widget writes the item width
 * and ad item height through the setters. Item views read those back along with the attribute
 * getters.
 */
package com.weltetia.wireless.cms.widget.product;

import com.google.gson.annotations.SerializedName;

import jd.cdyjy.market.cms.repo.IAfterDeserializeAction;
import jd.cdyjy.market.utils.android.DimenUtils;

/**
 * Publish style of a product module (sizes in CMS design units, halved to dp where used). The item
 * width and the ad item height are worked out by the widget and kept here for the item views.
 */
public class ProductStyle implements IAfterDeserializeAction {

    @SerializedName("moduleAttr")
    private ModuleAttr moduleAttr;
    @SerializedName("nameAttr")
    private TextAttr nameAttr;
    @SerializedName("salePriceAttr")
    private TextAttr salePriceAttr;
    @SerializedName("originPriceAttr")
    private TextAttr originPriceAttr;
    /**
     * The JSON key saleUnitAttr is read into the field saleUnit, and its getter keeps the field's
     * name.
     */
    @SerializedName("saleUnitAttr")
    private SaleUnitAttr saleUnit;

    /**
     * transient keeps Gson from reading or writing these two values, so they stay 0 until their
     * setters run.
     */
    private transient int itemWidth;
    private transient int defaultAdItemHeight;

    /** Missing blocks get the defaults: 2 columns in a grid, black names, red sale prices. */
    @Override
    public void onAfterDeserialize() {
        // A default ModuleAttr keeps its field initializers: grid on, 2 columns, and a radius and
        // margins of 0.
        if (moduleAttr == null) moduleAttr = new ModuleAttr();
        // Defaults built here skip their own onAfterDeserialize, so each value stands as given,
        // for example 24 design units and two lines for names.
        if (nameAttr == null) nameAttr = new TextAttr(24, "#000100", "normal", 2);
        if (salePriceAttr == null) salePriceAttr = new TextAttr(28, "#D1291A", "bold", 1);
        if (originPriceAttr == null) originPriceAttr = new TextAttr(20, "#999999", "normal", 1);
        // A default SaleUnitAttr has the delimiter "/", a size of 20, and a null colour and
        // weight.
        if (saleUnit == null) saleUnit = new SaleUnitAttr();
    }

    public ModuleAttr getModuleAttr() { return moduleAttr; }
    public TextAttr getNameAttr() { return nameAttr; }
    public TextAttr getSalePriceAttr() { return salePriceAttr; }
    public TextAttr getOriginPriceAttr() { return originPriceAttr; }
    public SaleUnitAttr getSaleUnit() { return saleUnit; }

    public int getItemWidth() { return itemWidth; }
    public void setItemWidth(int itemWidth) { this.itemWidth = itemWidth; }
    public int getDefaultAdItemHeight() { return defaultAdItemHeight; }
    public void setDefaultAdItemHeight(int height) { this.defaultAdItemHeight = height; }

    public static class ModuleAttr implements IAfterDeserializeAction {
        /**
         * When the JSON lacks a key, the initializer applies because Gson builds the object
         * through its no-arg constructor; an explicit false or 0 in the JSON overrides it.
         */
        @SerializedName("isGrid")
        private boolean grid = true;
        @SerializedName("cols")
        private int cols = 2;
        @SerializedName("radius")
        private int radius;
        @SerializedName("marginTop")
        private int marginTop;
        @SerializedName("marginBottom")
        private int marginBottom;
        @SerializedName("marginLeft")
        private int marginLeft;
        @SerializedName("marginRight")
        private int marginRight;
        @SerializedName("sideSpace")
        private int sideSpace;

        /** 0 columns (absent) means 2. */
        @Override
        public void onAfterDeserialize() {
            // Negative counts are reset as well, so cols of -1 becomes 2.
            if (cols <= 0) cols = 2;
        }

        public boolean isGrid() { return grid; }
        public int getCols() { return cols; }
        public int getRadius() { return radius; }
        public int getMarginTop() { return marginTop; }
        public int getMarginBottom() { return marginBottom; }
        public int getMarginLeft() { return marginLeft; }
        public int getMarginRight() { return marginRight; }
        public int getSideSpace() { return sideSpace; }
    }

    public static class TextAttr implements IAfterDeserializeAction {
        @SerializedName("fontSize")
        private int fontSize;
        @SerializedName("fontColor")
        private String fontColor;
        @SerializedName("fontWeight")
        private String fontWeight;
        /**
         * The JSON key lineNumber fills maxLines, and no hook changes it, so an absent value stays
         * 0.
         */
        @SerializedName("lineNumber")
        private int maxLines;

        /**
         * Gson uses this no-arg constructor; the package-private one below builds the defaults of
         * the enclosing class.
         */
        public TextAttr() {
        }

        TextAttr(int fontSize, String fontColor, String fontWeight, int maxLines) {
            this.fontSize = fontSize;
            this.fontColor = fontColor;
            this.fontWeight = fontWeight;
            this.maxLines = maxLines;
        }

        /** A size of 0 (absent) means 24; an absent weight is normal. */
        @Override
        public void onAfterDeserialize() {
            // Only a size of exactly 0 is replaced, so a negative size stays; fontColor gets no
            // default and may be null.
            if (fontSize == 0) fontSize = 24;
            if (fontWeight == null) fontWeight = "normal";
        }

        public int getFontSize() { return fontSize; }
        public String getFontColor() { return fontColor; }
        public String getFontWeight() { return fontWeight; }
        public int getMaxLines() { return maxLines; }
    }

    /** The sale unit after the price ("/kg"): delimiter, size, colour and weight. */
    public static class SaleUnitAttr {
        @SerializedName("delimiter")
        private String delimiterStr = "/";
        /**
         * getFontSizePx halves this design size, so 20 becomes 10 dp before it is converted to
         * pixels.
         */
        @SerializedName("fontSize")
        private int fontSize = 20;
        @SerializedName("fontColor")
        private String fontColor;
        /**
         * The JSON key fontWeight is read into fontTypeface.
         */
        @SerializedName("fontWeight")
        private String fontTypeface;

        /**
         * An explicit JSON null for delimiter overrides the field initializer, so the getter falls
         * back to "/" on its own.
         */
        public String getDelimiterStr() { return delimiterStr == null ? "/" : delimiterStr; }
        /** The size in px: half the design size, in dp. */
        public int getFontSizePx() { return DimenUtils.dpToPx(fontSize / 2f); }
        public String getFontColor() { return fontColor; }
        public String getFontTypeface() { return fontTypeface; }
    }
}
