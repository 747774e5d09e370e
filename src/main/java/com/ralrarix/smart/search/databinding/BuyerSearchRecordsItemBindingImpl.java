/*
 * Binds a keyword string to a single text view that is itself the layout root. setKeyword stores
 * the string, sets dirty bit 1 and requests a rebind. executeBindings clears the flags and writes
 * the text when bit 1 or the full-rebind bit 2 is present. Nothing is observed, so only setKeyword
 * or invalidateAll changes what is shown.
 */
package com.ralrarix.smart.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.BR;

public class BuyerSearchRecordsItemBindingImpl extends BuyerSearchRecordsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;
    private long mDirtyFlags;
    private final PingfangTextview mboundView0;

    public BuyerSearchRecordsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses one slot, holding the root text view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private BuyerSearchRecordsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there are no observer slots, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        PingfangTextview pingfangTextview = (PingfangTextview) bindings[0];
        this.mboundView0 = pingfangTextview;
        pingfangTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, which mask 3 below covers.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.keyword == variableId) {
            setKeyword((String) variable);
        } else {
            // Other ids are reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.ralrarix.smart.search.databinding.BuyerSearchRecordsItemBinding
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String keyword = this.keyword;
        // Mask 3 matches a new keyword (1) or a full rebind (2). A null keyword is passed to
        // setText unchanged.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, keyword);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
