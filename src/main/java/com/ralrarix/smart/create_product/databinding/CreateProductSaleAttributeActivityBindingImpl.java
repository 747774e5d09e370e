/*
 * Drives the sale-attribute screen's bindings with one dirty bit per variable: 0x1 for the primary
 * listener, 0x2 for the secondary listener and 0x4 for the view model. Each setter stores its
 * value, raises its bit, notifies observers of that property and requests a rebind.
 * executeBindings copies and clears all bits under the lock and attaches each listener whose bit
 * was raised. The primary listener is attached to the view at index 3 and the secondary to the
 * view at index 2.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;

/**
 * Binds the variables of create_product_sale_attribute_activity to its views (written in the form of the generated bindings).
 */
public class CreateProductSaleAttributeActivityBindingImpl extends CreateProductSaleAttributeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView2;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView3;

    /**
     * Every bit starts set, so the first pass attaches both listeners even while they are null.
     */
    private long mDirtyFlags = -1L;

    public CreateProductSaleAttributeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the LinearLayout root at 0, the RecyclerView at 1, and the
        // secondary and primary listener targets at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreateProductSaleAttributeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings found the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the initial all-ones value, means a pass is still due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches on the variable id to the matching typed setter. It returns false for ids it does
     * not know, and a mistyped value throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        else if (BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener primaryClickListener) {
        this.mPrimaryClickListener = primaryClickListener;
        // The bit is raised under the lock so a concurrent executeBindings cannot clear it after
        // taking its copy.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the primaryClickListener property
        // changed.
        notifyPropertyChanged(BR.primaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener secondaryClickListener) {
        this.mSecondaryClickListener = secondaryClickListener;
        synchronized(this) {
            // Bit 0x2 is distinct from the primary bit so executeBindings can rebind the secondary
            // view alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 belongs to the view model, separate from both listener bits.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The constructor registers zero local fields, so there are no observed fields to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits in one locked step lets changes that arrive later schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = mPrimaryClickListener;
        android.view.View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel viewModel = mViewModel;
        // Example: setting the secondary and then the primary listener before a frame gives bits
        // 0x3, and one pass attaches both. Bits 0x2 alone skip this branch.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView3.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(secondaryClickListener);
        }
    }
}
