/*
 * Highlights one of two order tabs from the badgeCount value. The selected tab's label takes the
 * common_c12AD45 color and the other takes c_333333, and the indicator view under each tab is
 * visible only while that tab is selected. setBadgeCount sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings snapshots and clears those bits, and when mask 0x3 matches it recomputes and
 * writes all four view properties together.
 */
package com.ralrarix.smart.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.cms.BindingVariableIds;
import com.ralrarix.smart.cms.R;

public class CmsOrderWidgetBindingImpl extends CmsOrderWidgetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-only views take slots 5 to 11 of the 12-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waitSettlementAuditView, 5);
        sViewsWithIds.put(R.id.waitSettlementAudit, 6);
        sViewsWithIds.put(R.id.waitSettlementAuditNumMessage, 7);
        sViewsWithIds.put(R.id.waitPickupView, 8);
        sViewsWithIds.put(R.id.waitPickup, 9);
        sViewsWithIds.put(R.id.waitPickupNumMessage, 10);
        sViewsWithIds.put(R.id.auditRecycler, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Indicator views in slots 1 and 3, one under each tab label.
     */
    private final android.view.View mboundView2;
    private final android.view.View mboundView4;

    public CmsOrderWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CmsOrderWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[3];
        this.mboundView4.setTag(null);
        this.waitSettlementText.setTag(null);
        this.waitPickupText.setTag(null);
        setRootTag(root);
        // Starts dirty so the tabs are styled on the first pass even if badgeCount is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, and a non-Integer value throws ClassCastException at the
        // cast.
        if (BindingVariableIds.badgeCount == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(java.lang.Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized(this) {
            // 0x1 lies inside the 0x3 mask, so every set recomputes both tabs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.badgeCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer badgeCount = this.badgeCount;
        boolean settlementSelected = false;
        long badgeCountDirty = dirtyFlags & 0x3L;
        int waitSettlementTextColor;
        boolean pickupSelected;
        int waitPickupTextColor;
        if (badgeCountDirty != 0L) {
            // safeUnbox turns a null badgeCount into 0, so null selects the settlement audit tab.
            int badgeCountValue = ViewDataBinding.safeUnbox(badgeCount);
            // value 0 selects the settlement audit tab, value 1 the pickup tab
            boolean badgeCountValueInt0 = badgeCountValue == 0;
            boolean badgeCountValueInt1 = badgeCountValue == 1;
            if (badgeCountDirty != 0L) {
                // Bits 0x20 or 0x10, and 0x8 or 0x4, record which branch each comparison took.
                dirtyFlags |= badgeCountValueInt0 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= badgeCountValueInt1 ? 0x8L : 0x4L;
            }
            // getColorFromResource resolves the color through the view's context. For example,
            // value 1 gives settlement c_333333 and pickup common_c12AD45, while value 2 gives
            // c_333333 to both labels.
            waitSettlementTextColor = getColorFromResource(waitSettlementText, badgeCountValueInt0 ? R.color.common_c12AD45 : R.color.c_333333);
            waitPickupTextColor = getColorFromResource(waitPickupText, badgeCountValueInt1 ? R.color.common_c12AD45 : R.color.c_333333);
            pickupSelected = badgeCountValueInt1;
            settlementSelected = badgeCountValueInt0;
        } else {
            pickupSelected = false;
            waitSettlementTextColor = 0;
            // These defaults are never applied, because the views are written only under mask 0x3,
            // which is exactly when the branch above runs.
            waitPickupTextColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // At most one indicator is visible, since 0 and 1 are exclusive; any other value hides
            // both.
            BindingAdapters.bindVisible(this.mboundView2, settlementSelected);
            BindingAdapters.bindVisible(this.mboundView4, pickupSelected);
            this.waitSettlementText.setTextColor(waitSettlementTextColor);
            this.waitPickupText.setTextColor(waitPickupTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
