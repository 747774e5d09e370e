/*
 * Renders one business data row from a BusinessDataItemBean: a time, a visitor count, an order
 * count and an order amount, with each trend shown as a coloured percentage and an up or down
 * icon. State changes only set bits in mDirtyFlags and call requestRebind. executeBindings later
 * snapshots the flags, reads the bean, derives the display values and writes them to the views.
 * Bit 0x1 means the bean was replaced and 0x2 means a full invalidate. The other bits are set
 * inside executeBindings itself to record which branch of each zero or trend check was taken,
 * which decides whether each percent string is read.
 */
package com.ralrarix.smart.seller.home.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.seller.home.BR;
import com.ralrarix.smart.seller.home.R;
import com.ralrarix.smart.seller.home.data.BusinessDataItemBean;

public class SellerHomeBusinessDataItemBindingImpl extends SellerHomeBusinessDataItemBinding  {

    /**
     * There are no included layouts; sViewsWithIds lists views that have an id but no binding
     * expression, giving each a fixed slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.line1 to line3 go to slots 11 to 13, which the constructor then casts to guideline1
        // to guideline3.
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.line3, 13);
    }
    // views
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView10;
    private final android.widget.ImageView mboundView3;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView5;
    private final android.widget.ImageView mboundView6;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView7;
    private final com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview mboundView8;
    private final android.widget.ImageView mboundView9;

    public SellerHomeBusinessDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 14-element array: slot 0 is the root, slots 1
        // to 10 are the bound views and slots 11 to 13 are the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SellerHomeBusinessDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched; slot 2 becomes
        // visitorPercentText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[2]
            );
        // The view tags have already been used by mapBindings to find the views, so they are
        // cleared; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ralrarix.smart.base.widget.font.JDzhengHeiRegularTextview) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.visitorPercentText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every branch, even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by the single
                // invalidate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the bean variable id is accepted; any other id returns false, and a value that is
        // not a BusinessDataItemBean throws ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBusinessDataItem((com.ralrarix.smart.seller.home.data.BusinessDataItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusinessDataItem(com.ralrarix.smart.seller.home.data.BusinessDataItemBean BusinessDataItem) {
        // A null item is allowed; executeBindings then reads all trends as 0 and all strings as
        // null.
        this.businessDataItem = BusinessDataItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bean set during a binding pass
        // raises fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusinessDataItemBean businessDataItem = this.businessDataItem;
        String businessDataItemVisitorNumber = null;
        String businessDataItemOrderNumber = null;
        String businessDataItemOrderMoney = null;
        String businessDataItemTime = null;
        String businessDataItemOrderPercent = null;
        String businessDataItemOrderMoneyPercent = null;
        String businessDataItemVisitorPercent = null;
        boolean visitorNumberIsZero = false;
        boolean orderNumberIsZero = false;
        boolean orderMoneyIsZero = false;
        boolean orderTrendNotFlat = false;
        boolean orderTrendIsFlat = false;
        boolean orderTrendIsDown = false;
        boolean visitorTrendNotFlat = false;
        boolean visitorTrendIsUp = false;
        boolean visitorTrendIsFlat = false;
        boolean visitorTrendIsDown = false;
        boolean orderMoneyTrendNotFlat = false;
        boolean orderMoneyTrendIsFlat = false;
        boolean orderMoneyTrendIsDown = false;
        int orderTrendColor = 0;
        int visitorTrendColor = 0;
        int orderMoneyTrendColor = 0;
        Drawable orderTrendDrawable = null;
        Drawable visitorTrendDrawable = null;
        Drawable orderMoneyTrendDrawable = null;
        String orderPercentWithSign = null;
        String orderMoneyPercentWithSign = null;
        String visitorPercentWithSign = null;
        String visitorNumberDisplay = null;
        String orderNumberDisplay = null;
        String orderMoneyDisplay = null;
        String orderPercentDisplay = null;
        String orderMoneyPercentDisplay = null;
        String visitorPercentDisplay = null;

        // This block runs when the bean changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            int businessDataItemOrderTrend = 0;
            int businessDataItemVisitorTrend = 0;
            int businessDataItemOrderMoneyTrend = 0;

                // With a null bean all three trends stay 0 and every string stays null, so each
                // percent text becomes "--" plus the sign and bindVisible receives false for every
                // icon.
                if (businessDataItem != null) {
                    // read businessDataItem.visitorNumber
                    businessDataItemVisitorNumber = businessDataItem.getVisitorNumber();
                    // read businessDataItem.orderNumber
                    businessDataItemOrderNumber = businessDataItem.getOrderNumber();
                    // read businessDataItem.orderTrend
                    businessDataItemOrderTrend = businessDataItem.getOrderTrend();
                    // read businessDataItem.orderMoney
                    businessDataItemOrderMoney = businessDataItem.getOrderMoney();
                    // read businessDataItem.time
                    businessDataItemTime = businessDataItem.getTime();
                    // read businessDataItem.visitorTrend
                    businessDataItemVisitorTrend = businessDataItem.getVisitorTrend();
                    // read businessDataItem.orderMoneyTrend
                    businessDataItemOrderMoneyTrend = businessDataItem.getOrderMoneyTrend();
                }

                // TextUtils.equals accepts null, so a null count does not count as zero and is
                // shown as null, while exactly "0" becomes "--".
                visitorNumberIsZero = TextUtils.equals("0", businessDataItemVisitorNumber);
                orderNumberIsZero = TextUtils.equals("0", businessDataItemOrderNumber);
                orderTrendNotFlat = businessDataItemOrderTrend != 0;
                orderTrendIsFlat = businessDataItemOrderTrend == 0;
                // Only -1 counts as down; e.g. an order trend of -2 is neither flat nor -1, so it
                // gets the up drawable and the common_cFF0000 colour, the same as a rising trend.
                orderTrendIsDown = businessDataItemOrderTrend == -1;
                orderMoneyIsZero = TextUtils.equals("0", businessDataItemOrderMoney);
                visitorTrendNotFlat = businessDataItemVisitorTrend != 0;
                // The visitor colour tests > 0 instead, so a visitor trend of -2 shows the up
                // drawable (not -1) but the common_c1BA346 colour (not > 0).
                visitorTrendIsUp = businessDataItemVisitorTrend > 0;
                visitorTrendIsFlat = businessDataItemVisitorTrend == 0;
                visitorTrendIsDown = businessDataItemVisitorTrend == -1;
                orderMoneyTrendIsFlat = businessDataItemOrderMoneyTrend == 0;
                orderMoneyTrendNotFlat = businessDataItemOrderMoneyTrend != 0;
                orderMoneyTrendIsDown = businessDataItemOrderMoneyTrend == -1;
            // Each block records the branch taken as a bit; e.g. 0x100000 marks a non-flat order
            // trend, and only then is the order percent string read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(visitorNumberIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumberIsZero) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderTrendIsFlat) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderTrendIsDown) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderMoneyIsZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visitorTrendIsUp) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visitorTrendIsFlat) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visitorTrendIsDown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderMoneyTrendIsFlat) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderMoneyTrendIsDown) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read orderTrend == -1 ? @color/common_c1BA346 : @color/common_cFF0000
                orderTrendColor = getColorFromResource(mboundView5, orderTrendIsDown ? R.color.common_c1BA346 : R.color.common_cFF0000);
                // read orderTrend == -1 ? @drawable/seller_home_down : @drawable/seller_home_up
                orderTrendDrawable = getDrawableFromResource(mboundView6, orderTrendIsDown ? R.drawable.seller_home_down : R.drawable.seller_home_up);
                // read visitorTrend > 0 ? @color/common_cFF0000 : @color/common_c1BA346
                visitorTrendColor = visitorTrendIsUp ? getColorFromResource(visitorPercentText, R.color.common_cFF0000) : getColorFromResource(visitorPercentText, R.color.common_c1BA346);
                // read visitorTrend == -1 ? @drawable/seller_home_down : @drawable/seller_home_up
                visitorTrendDrawable = getDrawableFromResource(mboundView3, visitorTrendIsDown ? R.drawable.seller_home_down : R.drawable.seller_home_up);
                // read orderMoneyTrend == -1 ? @color/common_c1BA346 : @color/common_cFF0000
                orderMoneyTrendColor = getColorFromResource(mboundView8, orderMoneyTrendIsDown ? R.color.common_c1BA346 : R.color.common_cFF0000);
                // read orderMoneyTrend == -1 ? @drawable/seller_home_down : @drawable/seller_home_up
                orderMoneyTrendDrawable = orderMoneyTrendIsDown ? getDrawableFromResource(mboundView9, R.drawable.seller_home_down) : getDrawableFromResource(mboundView9, R.drawable.seller_home_up);
        }
        // The order percent is only read for a non-flat order trend; e.g. an orderPercent of
        // "12.5" with trend 1 gives "12.5" followed by the common_percent_sign string.
        if ((dirtyFlags & 0x100000L) != 0) {

                // A null bean leaves the order trend at 0, which is flat, so bit 0x100000 is not
                // set and this block does not run with a null bean.
                if(businessDataItem != null) {
                    // read businessDataItem.orderPercent
                    businessDataItemOrderPercent = businessDataItem.getOrderPercent();
                }

                // read businessDataItem.orderPercent + @string/common_percent_sign
                orderPercentWithSign = businessDataItemOrderPercent + mboundView5.getResources().getString(R.string.common_percent_sign);
        }
        // e.g. a visitorNumber of "0" is shown as "--", while "35" is shown unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                // read "0" values are shown as "--"
                visitorNumberDisplay = visitorNumberIsZero ? "--" : businessDataItemVisitorNumber;
                orderNumberDisplay = orderNumberIsZero ? "--" : businessDataItemOrderNumber;
                orderMoneyDisplay = orderMoneyIsZero ? "--" : businessDataItemOrderMoney;
        }

        // Bit 0x100 marks a non-flat order money trend, so the amount percent is read only in that
        // case.
        if ((dirtyFlags & 0x100L) != 0) {

                if(businessDataItem != null) {
                    // read businessDataItem.orderMoneyPercent
                    businessDataItemOrderMoneyPercent = businessDataItem.getOrderMoneyPercent();
                }

                // read businessDataItem.orderMoneyPercent + @string/common_percent_sign
                orderMoneyPercentWithSign = businessDataItemOrderMoneyPercent + mboundView8.getResources().getString(R.string.common_percent_sign);
        }

        // Bit 0x10000 marks a non-flat visitor trend, so the visitor percent is read only in that
        // case.
        if ((dirtyFlags & 0x10000L) != 0) {

                if(businessDataItem != null) {
                    // read businessDataItem.visitorPercent
                    businessDataItemVisitorPercent = businessDataItem.getVisitorPercent();
                }

                // read businessDataItem.visitorPercent + @string/common_percent_sign
                visitorPercentWithSign = businessDataItemVisitorPercent + visitorPercentText.getResources().getString(R.string.common_percent_sign);
        }
        // For a flat trend the WithSign string was never built and is still null, so the flat test
        // has to decide first; e.g. orderMoneyTrend 0 shows "--" followed by the percent sign.
        if ((dirtyFlags & 0x3L) != 0) {
                // a flat trend shows "--" followed by the percent sign
                orderMoneyPercentDisplay = orderMoneyTrendIsFlat ? "--" + mboundView8.getResources().getString(R.string.common_percent_sign) : orderMoneyPercentWithSign;
                visitorPercentDisplay = visitorTrendIsFlat ? "--" + visitorPercentText.getResources().getString(R.string.common_percent_sign) : visitorPercentWithSign;
                orderPercentDisplay = orderTrendIsFlat ? "--" + mboundView5.getResources().getString(R.string.common_percent_sign) : orderPercentWithSign;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view depends on the one bean, so all of them are written together whenever bit
            // 0x1 or 0x2 was set.
            TextViewBindingAdapter.setText(this.mboundView1, businessDataItemTime);
            TextViewBindingAdapter.setText(this.mboundView10, orderMoneyDisplay);
            // Icon visibility follows visitorTrendNotFlat, so a flat visitor trend passes false to
            // bindVisible while a drawable is still assigned.
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView3, visitorTrendNotFlat);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, visitorTrendDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, visitorNumberDisplay);
            TextViewBindingAdapter.setText(this.mboundView5, orderPercentDisplay);
            // The colour is set even when the text is the flat "--" value; a flat order trend gets
            // common_cFF0000 because 0 is not -1.
            this.mboundView5.setTextColor(orderTrendColor);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView6, orderTrendNotFlat);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, orderTrendDrawable);
            TextViewBindingAdapter.setText(this.mboundView7, orderNumberDisplay);
            TextViewBindingAdapter.setText(this.mboundView8, orderMoneyPercentDisplay);
            this.mboundView8.setTextColor(orderMoneyTrendColor);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.mboundView9, orderMoneyTrendNotFlat);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, orderMoneyTrendDrawable);
            TextViewBindingAdapter.setText(this.visitorPercentText, visitorPercentDisplay);
            this.visitorPercentText.setTextColor(visitorTrendColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
