/*
 * Binds the login success layout to two click listeners using three dirty bits: 0x1 for the first
 * listener, 0x2 for the second and 0x4 for a full rebind. Each setter stores its listener, sets
 * its bit under the instance lock and requests a rebind. executeBindings then takes and clears the
 * mask and installs only the listeners whose own bit or the full-rebind bit is set. No live data
 * is observed, so the local field count is 0 and onFieldChange always returns false.
 */
package com.ralrarix.smart.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.login.BR;
import com.ralrarix.smart.login.R;

public class LoginSuccessLayoutBindingImpl extends LoginSuccessLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expression get slots 3 to 5; slots 0 to 2 hold the root and the
        // two linear layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.useLogo, 3);
        sViewsWithIds.put(R.id.loginsuccess, 4);
        sViewsWithIds.put(R.id.layout1, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives firstClickListener; unlike actionLayout, it has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    public LoginSuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six slots from root, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginSuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no live data slots. bindings[1] becomes the public
        // actionLayout and bindings[3] becomes logoImage.
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        // Setting 0x4 makes the first pass install both listeners, even if they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.firstClickListener == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.secondClickListener == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Ids this layout doesn't declare return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstClickListener);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets a setter that runs mid-pass set a fresh bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener firstClickListener = mFirstClickListener;
        android.view.View.OnClickListener secondClickListener = mSecondClickListener;

        // 0x5 is the first-listener bit plus the full-rebind bit. For example, after only
        // setFirstClickListener the mask is 0x1, so mboundView2 is updated and actionLayout is
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(firstClickListener);
        }
        // 0x6 pairs the second-listener bit with the full-rebind bit, so actionLayout updates only
        // for those.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionLayout.setOnClickListener(secondClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever schedules a rebind.
        return false;
    }
}
