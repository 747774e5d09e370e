package com.ralrarix.smart.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.ralrarix.smart.base.widget.R;
import com.ralrarix.smart.base.widget.density.DensityUtil;
import com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview;

public class PriceJDZhengHeiRegularTextView extends JDzhengHeiRegularTextview {
    private Context context;

    /**
     * RMBSP has no XML attribute; only setRMBSP changes it from 0.
     */
    private int RMBSP;
    private int lSp;
    private int rSp;
    private boolean hasRMBIcon;

    /**
     * -1 (the XML default) or any value of 0 or less turns off decimal padding and cutting.
     */
    private int pointCount;

    public PriceJDZhengHeiRegularTextView(Context context) {
        this(context,null);
    }
    public PriceJDZhengHeiRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public PriceJDZhengHeiRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.base_widget_PriceJDZhengHeiRegularTextView);
        pointCount = ta.getInteger(R.styleable.base_widget_PriceJDZhengHeiRegularTextView_base_widget_pointCount, -1);
        // Defaults to true when the attribute is absent, so the sign is added unless the layout
        // turns it off.
        hasRMBIcon = ta.getBoolean(R.styleable.base_widget_PriceJDZhengHeiRegularTextView_base_widget_hasRMBIcon, true);
        lSp = ta.getInteger(R.styleable.base_widget_PriceJDZhengHeiRegularTextView_base_widget_Lsp, 0);
        rSp = ta.getInteger(R.styleable.base_widget_PriceJDZhengHeiRegularTextView_base_widget_Rsp, 0);
        ta.recycle();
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
        if (needElide){
            // Adds strike-through to the existing paint flags; passing false does not
            // clear a previous strike-through.
            getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setPointCount(int point) {
        pointCount = point;
    }

    public void setPriceText(String price){
        setPriceText(price,null);
    }

    public void setPriceText(String price,String defaultText){
        // A null or empty price shows defaultText, or clears the text when defaultText is empty
        // too.
        if (TextUtils.isEmpty(price)){
            if (!TextUtils.isEmpty(defaultText)){
                setText(defaultText);
            }else {
                setText("");
            }
            return;
        }
        // Once a price containing the sign is passed in, hasRMBIcon stays true, so later prices
        // without the sign get it prepended.
        if (hasRMBIcon){
            if (!price.contains("\u00a5")){
                price = "\u00a5" + price;
            }
        }else {
            if (price.contains("\u00a5")){
                hasRMBIcon = true;
            }
        }
        if (pointCount != -1 && pointCount > 0){
            String[] priceLines = price.split("\\.");
            if (priceLines.length > 2){
                // More than one dot returns early and leaves the current text as it was.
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
        // At most one dot is accepted again; zero parts happens when the input is only dots and no
        // sign was added, and also leaves the text unchanged.
        if (prices.length > 2 || prices.length == 0){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        // The sign is assumed to be the first character and gets its own size span over index 0 to
        // 1.
        if (hasRMBIcon) {
            int rSpt;
            if (RMBSP == 0) {
                rSpt = (int)getTextSize();
            } else {
                rSpt = DensityUtil.dp2px(context, RMBSP);
            }
            AbsoluteSizeSpan rmbSizeSpan = new AbsoluteSizeSpan(rSpt);
            builder.setSpan(rmbSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置左边字号
        int left;
        if (lSp == 0) {
            left = (int)getTextSize();
        } else {
            left = DensityUtil.dp2px(context, lSp);
        }
        AbsoluteSizeSpan lsizeSpan = new AbsoluteSizeSpan(left);
        builder.setSpan(lsizeSpan, hasRMBIcon ? 1 : 0, prices[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 如果有小数点
        if (prices.length == 2) {
            // 设置右边字号
            int right;
            if (rSp == 0) {
                right = (int)getTextSize();
            } else {
                right = DensityUtil.dp2px(context, rSp);
            }
            AbsoluteSizeSpan rSizeSpan = new AbsoluteSizeSpan(right);
            // 设置右边元素span
            builder.setSpan(rSizeSpan, prices[0].length() + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Appends missCount zeros, with a dot first when addPoint is true; "5" with addPoint and 2
     * gives "5.00".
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
