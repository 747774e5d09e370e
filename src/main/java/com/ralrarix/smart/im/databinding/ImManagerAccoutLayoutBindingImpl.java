/*
 * Concrete binding of the account manager layout. mapBindings finds one bound view, the root
 * FrameLayout, and no variable or observable field exists. The single dirty bit only marks that a
 * pass is due. invalidateAll sets it and requests a rebind, and executeBindings clears it under
 * the lock and writes nothing.
 */
package com.ralrarix.smart.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImManagerAccoutLayoutBindingImpl extends ImManagerAccoutLayoutBinding  {

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ImManagerAccoutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the root; the layout has no other bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ImManagerAccoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a FrameLayout for this cast to pass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; from here on only bit 0x1 is used.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that hasPendingBindings takes keeps the two from seeing a
        // half-updated flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
