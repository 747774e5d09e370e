/*
 * Builds the pop dialog binding and keeps its two click listeners on the cancel and confirm views.
 * mapBindings fills six slots, and the constructor passes them to the superclass and clears the
 * binding tags. invalidateAll then schedules a first pass. Each setter stores its listener, sets
 * its dirty bit and asks for a rebind. executeBindings later reads and clears the bits and
 * attaches only the listeners whose own bit or the invalidate-all bit is set.
 */
package com.ralrarix.smart.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.splash.R;
import com.ralrarix.smart.splash.BindingVariableIds;

public class SplashFragmentPopDialogBindingImpl extends SplashFragmentPopDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slots 1 and 2, the two text views, are not in this table,
        // and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.progress_image, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // flag 0 (0x1L): confirmClickListener
    // flag 1 (0x2L): cancelClickListener
    // flag 2 (0x4L): invalidate all
    private long mDirtyFlags = -1L;
    public SplashFragmentPopDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5: 0 is the root and 1 to 5 are the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SplashFragmentPopDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the cancel view and slot 1 the confirm view, matching the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.cancelView.setTag(null);
        this.confirmView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the invalidate-all bit alone, so the first pass
                // attaches both listeners.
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
        boolean variableSet = true;
        if (BindingVariableIds.clickListenerId == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.secondClickListenerId == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfirmClickListener(android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        // The bit is set under the same lock executeBindings uses. A listener set while a pass is
        // running keeps its bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.clickListenerId);
        super.requestRebind();
    }
    public void setCancelClickListener(android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.secondClickListenerId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so the pass works on a fixed
        // snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        // Mask 0x6 is the cancel bit plus invalidate-all. After only setCancelClickListener the
        // flags are 0x2: 0x2 & 0x6 is nonzero, so the cancel listener is set, while 0x2 & 0x5 is
        // 0, so confirmView is left as it is. After invalidateAll, 0x4 passes both masks.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelView.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.confirmView.setOnClickListener(confirmClickListener);
        }
    }
}
