/*
 * Applies the publish-success dialog's click listener to its view with a dirty-bit scheme.
 * setClickListener saves the listener, sets bit 0x1 and asks for a rebind. executeBindings takes
 * the bits under the lock, clears them and attaches the listener only if bit 0x1 was set. The
 * target is the view at index 2, while tvContent gets no binding here.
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
 * Binds the variables of create_product_publish_success_dialog to its views (written in the form of the generated bindings).
 */
public class CreateProductPublishSuccessDialogBindingImpl extends CreateProductPublishSuccessDialogBinding {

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

    /**
     * A value of -1 sets every bit, so the first pass applies the listener even when it is null.
     */
    private long mDirtyFlags = -1L;

    public CreateProductPublishSuccessDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the LinearLayout root at 0, tvContent at 1 and the listener
        // target at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateProductPublishSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView2.setTag(null);
        this.tvContent.setTag(null);
        // Attaches this binding to the root view so later lookups from that view return it.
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
     * Reports work until executeBindings has run at least once after the last change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.clickListener is recognised. Other ids return false, and a value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // Setting the bit under the lock keeps it from being wiped by a concurrent executeBindings
        // that has already taken its copy.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * No local fields were registered (count 0), so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and the reset share one lock, so each change is applied by exactly one pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: setClickListener twice before a frame leaves bits 0x1 and one pass attaches the
        // latest listener. A rebind with bits 0 skips the view.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView2.setOnClickListener(clickListener);
        }
    }
}
