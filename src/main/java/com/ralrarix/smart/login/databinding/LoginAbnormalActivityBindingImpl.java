/*
 * Implements the abnormal-login binding. The constructor maps the views, clears their lookup tags
 * and schedules a full bind. setClickListener stores the listener and marks its bit, and
 * executeBindings later applies it to the enter button.
 */
package com.ralrarix.smart.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.login.BR;

/**
 * Binds login_abnormal_activity: slot 0 the root, slot 1 the button (tag binding_1), which gets
 * clickListener. Dirty bits: 0x1 clickListener, 0x2 a full rebind.
 */
public class LoginAbnormalActivityBindingImpl extends LoginAbnormalActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All ones at first, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x2; it is only touched under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public LoginAbnormalActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoginAbnormalActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PingfangMediumTextview) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.enterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because a full rebind already covers the listener bit.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // ORed so that a pending full-rebind bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared in one locked step, so a setter that runs during the bind marks the
        // flags again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x3 is the listener bit plus the full-rebind bit. After construction the flags are 0x2,
        // so a listener that is still null is applied as well.
        if ((dirtyFlags & 0x3L) != 0) {
            this.enterButton.setOnClickListener(clickListener);
        }
    }
}
