/*
 * Implements the login layout binding around a root FrameLayout with no variables. Construction
 * maps and untags the root, then requests a bind that only resets the dirty flags.
 */
package com.ralrarix.smart.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds login_layout. Its only mapped view is the root FrameLayout, slot 0 of a one-slot mapBindings
 * array; no variable is bound.
 */
public class LoginLayoutBindingImpl extends LoginLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1; it is read
     * and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public LoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variable, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed that could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass binds nothing. It only clears the flags so that no bind stays pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
