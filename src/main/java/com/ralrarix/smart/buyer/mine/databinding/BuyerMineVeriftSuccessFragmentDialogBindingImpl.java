/*
 * Binds the close and confirm listeners of the verification-success dialog to the close image and
 * the confirm button. Each setter stores its listener, ORs in its own dirty bit, notifies
 * observers and requests a rebind. executeBindings then snapshots and clears the bits under the
 * lock and rewires only the views whose bit, or the full-rebind bit 0x4, is set. Because
 * sViewsWithIds is null, no slot is filled by id lookup.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrarix.smart.buyer.mine.BindingVariableIds;

public class BuyerMineVeriftSuccessFragmentDialogBindingImpl extends BuyerMineVeriftSuccessFragmentDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flags: 0x1 closeClickListener, 0x2 confirmClickListener, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public BuyerMineVeriftSuccessFragmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root, slot 1 is passed as the close image and slot 2 as the confirm button.
     * Their tags are cleared afterwards so the layout's binding tags do not stay on the views.
     */
    private BuyerMineVeriftSuccessFragmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Starts with only 0x4 set, so the first pass sets both listeners, including null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BindingVariableIds.closeClickListener == variableId) {
            setCloseClickListener((View.OnClickListener) variable);
        } else if (BindingVariableIds.confirmClickListener == variableId) {
            setConfirmClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCloseClickListener(@Nullable View.OnClickListener CloseClickListener) {
        this.mCloseClickListener = CloseClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.closeClickListener);
        super.requestRebind();
    }

    @Override
    public void setConfirmClickListener(@Nullable View.OnClickListener ConfirmClickListener) {
        this.mConfirmClickListener = ConfirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.confirmClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one synchronized block. A setter that runs during
        // this pass therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means closeClickListener or full rebind. For example, after setConfirmClickListener
        // alone the flags are 0x2, so 0x2 & 0x5 is 0 and only the confirm button is rewired.
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setOnClickListener(mCloseClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setOnClickListener(mConfirmClickListener);
        }
    }
}
