/*
 * Binds the confirm-twice dialog's two click listeners to its confirm and cancel buttons. It
 * observes no LiveData, so its only state is mDirtyFlags. Each setter raises its bit and requests
 * a rebind. executeBindings then snapshots and clears the bits under the lock and reattaches only
 * the listeners whose own bit, or the invalidate bit 0x4, is set.
 */
package com.ralrarix.smart.seller.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.seller.wallet.BindingVariableIds;
import com.ralrarix.smart.seller.wallet.R;

public class SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBindingImpl extends SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is located by id, at slot 3. Slots 0 to 2 hold the root and the two
        // buttons, which mapBindings finds through the layout's binding tags.
        sViewsWithIds.put(R.id.btnGuideline, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton confirmButton;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton cancelButton;

    public SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the size of the bindings array, covering slots 0 to 3; the bindings[n] casts
        // below must stay inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SellerWalletShopTaskWarrantyMoneyConfirmTwiceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[1];
        this.confirmButton.setTag(null);
        this.cancelButton = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[2];
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 alone still rebinds both buttons, because 0x4
                // belongs to both masks 0x5 and 0x6.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The confirm listener arrives under the dialogConfirmClickListener id. A value passed
        // under any other unmatched id returns false and sets nothing.
        if (BindingVariableIds.dialogConfirmClickListener == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariableIds.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.dialogConfirmClickListener);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.cancelClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to report, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a listener set during this pass leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        // For example, after setCancelClickListener the flags are 0x2. Since 0x2 & 0x5 is zero,
        // only the cancel button is rebound.
        if ((dirtyFlags & 0x5L) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelButton.setOnClickListener(cancelClickListener);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll narrows them to 0x4 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): confirmClickListener
        flag 1 (0x2L): cancelClickListener
    flag mapping end*/
}
