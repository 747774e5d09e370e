/*
 * Fills one order row from an OrderNewVO. The row shows the shop name and the item count text,
 * and, from the first order item only, the name, price, quantity and sale unit; it also puts the
 * click listener on the button view. setOrder and setClickListener each mark one dirty bit and
 * request a rebind, and executeBindings consumes the bits and recomputes only the views they
 * affect. No field of the order is observed, so changing the order in place redraws nothing until
 * setOrder is called again.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;

import com.ralrarix.smart.cms.BindingVariableIds;
import com.ralrarix.smart.cms.R;

public class CmsOrderListItemBindingImpl extends CmsOrderListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // shopIcon and prodDetail are found by id and stored at indexes 8 and 9; prodDetail
        // becomes the linearLayout field.
        sViewsWithIds.put(R.id.shopIcon, 8);
        sViewsWithIds.put(R.id.prodDetail, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView4 shows the price, mboundView5 the sale unit, mboundView6 the quantity text, and
     * mboundView7 receives the click listener.
     */
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView5;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView6;
    private final com.ralrarix.smart.base.widget.font.PingfangButton mboundView7;

    public CmsOrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private CmsOrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[7];
        this.mboundView7.setTag(null);
        this.skuNameView.setTag(null);
        this.shopNameView.setTag(null);
        this.totalCategoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks used in executeBindings, 0x6 and 0x5,
                // include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the clickListener id to setClickListener and the value id to setOrder, and returns
     * false for any other id. A mismatched object type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.value == variableId) {
            setOrder((com.ralrarix.smart.cms.data.OrderNewVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 affects only the button's listener, through mask 0x5.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x2 recomputes every text and the sale-unit visibility, through mask 0x6.
     */
    @Override
    public void setOrder(com.ralrarix.smart.cms.data.OrderNewVO Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a setter called during the pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.ralrarix.smart.cms.data.OrderNewVO order = this.order;
        java.lang.String totalCategoryText = null;
        java.lang.String orderItemSkuPrice = null;
        java.lang.String orderItemSkuName = null;
        boolean unitIsNotJin = false;
        java.lang.String orderItemSaleUnit = null;
        java.lang.String orderShopName = null;
        java.lang.String quantityText = null;
        java.lang.String orderItemUnit = null;

        // Only an order change or a full rebind recomputes the texts. A null order or a null item
        // list leaves the count at 0 and no first item.
        if ((dirtyFlags & 0x6L) != 0) {
            java.util.List<com.ralrarix.smart.cms.data.OrderItemNewVO> orderOrderItems = null;


            if (order != null) {
                // read order.getOrderItems()
                orderOrderItems = order.getOrderItems();
                // read order.getShopName()
                orderShopName = order.getShopName();
            }


            // Only the first item is displayed, but the count uses the whole list. Example: three
            // items put 3 into cms_home_total_category, while the other texts come from item 0
            // alone.
            int orderItemCount = 0;
            com.ralrarix.smart.cms.data.OrderItemNewVO firstOrderItem = null;
            if (orderOrderItems != null) {
                // read order.getOrderItems().size()
                orderItemCount = orderOrderItems.size();
                // read order.getOrderItems().get(0)
                firstOrderItem = (orderItemCount > 0) ? orderOrderItems.get(0) : null;
            }


            // read String.format(totalCategoryView.getResources().getString(R.string.cms_home_total_category), order.getOrderItems().size())
            totalCategoryText = java.lang.String.format(this.totalCategoryView.getResources().getString(R.string.cms_home_total_category), java.lang.Integer.valueOf(orderItemCount));


            // With no first item, the skuNum, price, unit, name and sale unit all stay null.
            java.lang.Integer orderItemSkuNum = null;
            if (firstOrderItem != null) {
                orderItemSkuNum = firstOrderItem.getSkuNum();
                orderItemSkuPrice = firstOrderItem.getSkuPrice();
                orderItemUnit = firstOrderItem.getUnit();
                orderItemSkuName = firstOrderItem.getSkuName();
                orderItemSaleUnit = firstOrderItem.getSaleUnit();
            }


            // Quantity text is the cms_home_order_unit_x string followed by skuNum and then the
            // unit. Java string concatenation writes a null count or unit as the text null.
            // Example: skuNum 2 with unit U gives the prefix, then 2, then U.
            java.lang.String quantityPrefix = this.mboundView6.getResources().getString(R.string.cms_home_order_unit_x) + orderItemSkuNum;
            // A null unit counts as not jin.
            boolean unitIsJin = (orderItemUnit != null) ? orderItemUnit.equals(this.mboundView5.getResources().getString(R.string.cms_home_order_unit_jin)) : false;
            quantityText = quantityPrefix + orderItemUnit;
            unitIsNotJin = !unitIsJin;
            // The 0x100 and 0x80 bits exist only in this local copy. 0x100 lets the liang
            // comparison below run, so that comparison happens only when the unit is not jin.
            if ((dirtyFlags & 0x6L) != 0) {
                if (unitIsNotJin) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        boolean unitIsNeitherJinNorLiang;
        if ((dirtyFlags & 0x100L) != 0) {

                unitIsNeitherJinNorLiang = !((orderItemUnit != null) ? orderItemUnit.equals(this.mboundView5.getResources().getString(R.string.cms_home_order_unit_liang)) : false);
        }
        else {
                unitIsNeitherJinNorLiang = false;
        }
        // For a jin unit the result is forced to false. Bit 0x10 then marks a unit that is neither
        // jin nor liang and lets the sale-unit check run; 0x8 marks the opposite.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!unitIsNotJin) {
                unitIsNeitherJinNorLiang = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (unitIsNeitherJinNorLiang) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            unitIsNeitherJinNorLiang = false;
        }
        boolean saleUnitVisible;
        // Example: a null unit with a non-empty sale unit is neither jin nor liang, so the sale
        // unit is shown. A jin unit hides it whatever the sale unit holds. An empty or null sale
        // unit hides it for any unit.
        if ((dirtyFlags & 0x10L) != 0) {

                // read !android.text.TextUtils.isEmpty(saleUnit)
                saleUnitVisible = !android.text.TextUtils.isEmpty(orderItemSaleUnit);
        }
        else {
                saleUnitVisible = false;
        }
        int saleUnitVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // the sale unit is shown only for units other than jin and liang
            if (!unitIsNeitherJinNorLiang) {
                saleUnitVisible = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (saleUnitVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            saleUnitVisibility = ((saleUnitVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All texts are written together; null strings clear their views.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderItemSkuPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderItemSaleUnit);
            this.mboundView5.setVisibility(saleUnitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, quantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuNameView, orderItemSkuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameView, orderShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCategoryView, totalCategoryText);
        }
        // The listener is applied on a listener change or a full rebind; a null listener removes
        // the earlier one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView7.setOnClickListener(clickListener);
        }
    }
    /**
     * Bits: 0x1 listener, 0x2 order, 0x4 full rebind; higher bits appear only in the local copy
     * inside executeBindings. The constructor replaces the all-ones start value through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
