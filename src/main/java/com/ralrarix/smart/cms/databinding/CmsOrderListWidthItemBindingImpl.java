/*
 * Pushes an OrderNewVO order and a click listener into the order list item's views. Each setter
 * records which input changed as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits under the lock, derives display strings from the order's first
 * item and its item count, and writes only the views whose inputs changed. Bit 0x1 marks the
 * listener, 0x2 the order and 0x4 a full invalidate, so mask 0x6 selects the order-driven views
 * and 0x5 the listener. Higher bits are set during a pass to record which branch of a derived
 * value was taken.
 */
package com.ralrarix.smart.cms.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.cms.BindingVariableIds;
import com.ralrarix.smart.cms.R;
import com.ralrarix.smart.cms.data.OrderItemNewVO;
import com.ralrarix.smart.cms.data.OrderNewVO;

import java.util.List;

public class CmsOrderListWidthItemBindingImpl extends CmsOrderListWidthItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the array built by
     * mapBindings, so the constructor can fetch them by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopIcon, 8);
        sViewsWithIds.put(R.id.prodDetail, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views without their own field in the parent: mboundView3 shows the price, mboundView4
     * the sale unit, mboundView5 the quantity text, and mboundView7 receives the click listener.
     */
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView4;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView5;
    private final com.ralrarix.smart.base.widget.font.PingfangButton mboundView7;

    public CmsOrderListWidthItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has 10 view slots, indices 0 to 9; the id-only views above fill slots 8 and
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CmsOrderListWidthItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view is captured, and setRootTag then tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[7];
        this.mboundView7.setTag(null);
        this.skuNameView.setTag(null);
        this.shopNameView.setTag(null);
        this.categoryView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both mask 0x6 and mask 0x5, so the next pass rewrites the order
                // text and re-attaches the listener.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than clickListener and item; the order is registered
        // under the variable id item. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BindingVariableIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.item == variableId) {
            setOrder((com.ralrarix.smart.cms.data.OrderNewVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // 0x1 matches only the 0x5 mask, so a listener change re-attaches the click listener
            // without recomputing any order text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setOrder(com.ralrarix.smart.cms.data.OrderNewVO order) {
        this.order = order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass and none are lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OrderNewVO order = this.order;
        // Nonzero when the order changed (0x2) or after invalidateAll (0x4). For example,
        // dirtyFlags 0x1 gives 0, and every text view is left unchanged.
        long orderDirty = dirtyFlags & 0x6L;
        String totalCountText;
        String prodName;
        boolean notJin;
        String saleUnit;
        String shopName;
        String unitStr;
        String unit;
        String price;
        if (orderDirty != 0L) {
            List<OrderItemNewVO> orderItems;
            if (order != null) {
                orderItems = order.getOrderItems();
                shopName = order.getShopName();
            } else {
                shopName = null;
                orderItems = null;
            }
            int orderItemsCount;
            OrderItemNewVO firstItem;
            if (orderItems != null) {
                orderItemsCount = orderItems.size();
                // An empty list counts as 0 and has no first item. Only the first item's fields
                // are displayed, while the count covers every item.
                firstItem = orderItemsCount > 0 ? orderItems.get(0) : null;
            } else {
                firstItem = null;
                orderItemsCount = 0;
            }
            // The count string is formatted from resources even for a null order, which simply
            // yields the count 0.
            totalCountText = String.format(categoryView.getResources().getString(R.string.cms_home_total_category), Integer.valueOf(orderItemsCount));
            Integer skuNum;
            if (firstItem != null) {
                skuNum = firstItem.getSkuNum();
                price = firstItem.getSkuPrice();
                unit = firstItem.getUnit();
                prodName = firstItem.getSkuName();
                saleUnit = firstItem.getSaleUnit();
            } else {
                prodName = null;
                price = null;
                unit = null;
                skuNum = null;
                saleUnit = null;
            }
            // The quantity text is the cms_home_order_unit_x string, then skuNum, then unit, each
            // appended as text. For example, skuNum 3 and unit U give the prefix followed by 3U.
            String skuNumStr = mboundView5.getResources().getString(R.string.cms_home_order_unit_x) + skuNum;
            // A null unit counts as not jin.
            boolean isJin = unit != null ? unit.equals(mboundView4.getResources().getString(R.string.cms_home_order_unit_jin))
                    : false;
            unitStr = skuNumStr + unit;
            notJin = !isJin;
            if (orderDirty != 0L) {
                if (notJin) {
                    // 0x100 asks for the liang comparison below; 0x80 records the jin branch,
                    // which needs no further test.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            notJin = false;
            saleUnit = null;
            unitStr = null;
            totalCountText = null;
            prodName = null;
            shopName = null;
            price = null;
            unit = null;
        }
        boolean notJinNorLiang;
        // The unit is compared with the liang string only when bit 0x100 was set, that is, when it
        // was not jin.
        if ((dirtyFlags & 0x100L) != 0L) {
            notJinNorLiang = !(unit != null ? unit.equals(mboundView4.getResources().getString(R.string.cms_home_order_unit_liang))
                    : false);
        } else {
            notJinNorLiang = false;
        }
        long unitDirty = dirtyFlags & 0x6L;
        if (unitDirty != 0L) {
            // Combines both tests. A liang unit gives notJin true but notJinNorLiang false, and a
            // jin unit is forced to false here.
            if (!notJin) {
                notJinNorLiang = false;
            }
            if (unitDirty != 0L) {
                if (notJinNorLiang) {
                    // 0x10 asks for the sale-unit emptiness check below; 0x8 records that it is
                    // skipped.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            notJinNorLiang = false;
        }
        boolean showSaleUnit;
        if ((dirtyFlags & 0x10L) != 0L) {
            // TextUtils.isEmpty treats null and empty alike, so a missing sale unit keeps the view
            // hidden.
            showSaleUnit = !TextUtils.isEmpty(saleUnit);
        } else {
            showSaleUnit = false;
        }
        long saleUnitDirty = dirtyFlags & 0x6L;
        int saleUnitVisibility;
        if (saleUnitDirty != 0L) {
            // the sale unit is shown only for units other than jin and liang, and only when it is set
            if (!notJinNorLiang) {
                showSaleUnit = false;
            }
            if (saleUnitDirty != 0L) {
                // Records which visibility branch was taken: 0x40 when shown, 0x20 when hidden.
                dirtyFlags |= showSaleUnit ? 0x40L : 0x20L;
            }
            saleUnitVisibility = showSaleUnit ? View.VISIBLE : View.GONE;
        } else {
            // This default is never applied, because the views are written only under mask 0x6,
            // which is exactly when the branch above runs.
            saleUnitVisibility = 0;
        }
        // All order-driven views are written together. A null order clears the texts and hides the
        // sale unit: unit null leads to notJinNorLiang true, but isEmpty(null) keeps showSaleUnit
        // false.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, price);
            TextViewBindingAdapter.setText(this.mboundView4, saleUnit);
            this.mboundView4.setVisibility(saleUnitVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, unitStr);
            TextViewBindingAdapter.setText(this.skuNameView, prodName);
            TextViewBindingAdapter.setText(this.shopNameView, shopName);
            TextViewBindingAdapter.setText(this.categoryView, totalCountText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on bit 0x1 or 0x4, and the listener goes only to the button, not to the item
            // root.
            this.mboundView7.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
