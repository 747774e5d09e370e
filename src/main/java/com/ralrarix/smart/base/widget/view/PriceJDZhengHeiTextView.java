/*
 * Formats a price into a sign, integer and decimal part with separate text sizes, in the same way
 * as the regular variant but on a different base font class. Nothing is read from XML: hasRMBIcon
 * starts false, pointCount starts at -1, and RMBSP, lSp and rSp are sp values where 0 means a
 * fixed 14 sp instead of the view's text size. Set the fields before calling setPriceText, which
 * reads them on every call.
 */
package com.ralrarix.smart.base.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.ralrarix.smart.base.widget.density.DensityUtil;
import com.ralrarix.smart.base.widget.font.JDzhengheiTextview;

public class PriceJDZhengHeiTextView  extends JDzhengheiTextview {
    private Context context;

    private int RMBSP;
    private int lSp;
    private int rSp;
    private boolean hasRMBIcon;

    /**
     * -1 or any value of 0 or less disables decimal padding and cutting.
     */
    private int pointCount = -1;

    public PriceJDZhengHeiTextView(Context context){
        super(context);
        this.context = context;
    }

    public PriceJDZhengHeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PriceJDZhengHeiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setRMBSP(int rMBSP) {
        RMBSP = rMBSP;
    }

    public void setlSp(int lSp) {
        this.lSp = lSp;
    }

    public void setrSp(int rSp) {
        this.rSp = rSp;
    }

    public void setHasRMBIcon(boolean hasRMBIcon) {
        this.hasRMBIcon = hasRMBIcon;
    }

    public void setElideLine(boolean needElide) {
        // Only adds the strike-through flag; passing false leaves an earlier strike-through in
        // place.
        if (needElide){
            getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setPointCount(int point) {
        pointCount = point;
    }

    public void setPriceText(String price){
        // A null or empty price returns without touching the text already shown.
        if (TextUtils.isEmpty(price)){
                return;
        }
        if (hasRMBIcon){
            if (!price.contains("\u00a5")){
                price = "\u00a5" + price;
            }
        }else {
            // Seeing the sign once keeps hasRMBIcon true for every later call.
            if (price.contains("\u00a5")){
                hasRMBIcon = true;
            }
        }
        // Example with pointCount 1 and no sign: "7" becomes "7.0", "7.25" is cut to "7.2", and
        // "7.2" stays as it is.
        if (pointCount != -1 && pointCount > 0){
            String[] priceLines = price.split("\\.");
            // More than one dot leaves the current text unchanged.
            if (priceLines.length > 2){
                return;
            }
            if (priceLines.length == 1){
                price = addZeroForString(price, true, pointCount);
            }else {
                int missCount = pointCount - priceLines[1].length();
                if (missCount > 0){
                    price = addZeroForString(price, false, missCount);
                }else if (missCount < 0){
                    price = price.substring(0, priceLines[0].length() + 1 + pointCount);
                }
            }
        }
        String[] prices = price.split("\\.");
        if (prices.length > 2 || prices.length == 0){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        if (hasRMBIcon) {
            int rSpt;
            if (RMBSP == 0) {
                // Each part whose size is 0 falls back to 14 sp, converted to pixels through
                // DensityUtil.sp2px.
                rSpt = DensityUtil.sp2px(context, 14f);
            } else {
                rSpt = DensityUtil.sp2px(context, RMBSP);
            }
            AbsoluteSizeSpan rmbSizeSpan = new AbsoluteSizeSpan(rSpt);
            builder.setSpan(rmbSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置左边字号
        int left;
        if (lSp == 0) {
            left = DensityUtil.sp2px(context, 14f);
        } else {
            left = DensityUtil.sp2px(context, lSp);
        }
        AbsoluteSizeSpan lsizeSpan = new AbsoluteSizeSpan(left);
        // Without the sign the left span starts at 0; for "7.2" it covers index 0 to 1, the dot
        // keeps the view's text size and the right span covers 2 to 3.
        builder.setSpan(lsizeSpan, hasRMBIcon ? 1 : 0, prices[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 如果有小数点
        if (prices.length == 2) {
            // 设置右边字号
            int right;
            if (rSp == 0) {
                right = DensityUtil.sp2px(context, 14f);
            } else {
                right = DensityUtil.sp2px(context, rSp);
            }
            AbsoluteSizeSpan rSizeSpan = new AbsoluteSizeSpan(right);
            // 设置右边元素span
            builder.setSpan(rSizeSpan, prices[0].length() + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Appends missCount zeros, with a dot first when addPoint is true; "7" with addPoint and 1
     * gives "7.0".
     */
    private String addZeroForString(String record, boolean addPoint, int missCount){
        StringBuilder builder = new StringBuilder();
        builder.append(record);
        if (addPoint)
            builder.append(".");
        for (int i = 0; i < missCount; i++){
            builder.append("0");
        }
        return builder.toString();
    }
}
