/*
 * Attaches two click listeners to the verify-success dialog: the image listener goes on the image
 * view and the button listener goes on the button. Each setter stores its listener, sets its dirty
 * bit (0x1 for the button, 0x2 for the image), notifies and requests a rebind. executeBindings
 * then copies and clears the flags and reapplies only the listener whose bit or the full-rebind
 * bit 0x4 is set.
 */
package com.ralrarix.smart.seller.mine.databinding;

import com.ralrarix.smart.seller.mine.BR;

public class SellerMineVeriftSuccessFragmentDialogBindingImpl extends SellerMineVeriftSuccessFragmentDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    private final com.ralrarix.smart.base.widget.font.PingfangButton mboundView2;
    // bit 0x1: button listener, 0x2: image listener, 0x4: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SellerMineVeriftSuccessFragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots are mapped: the root at 0, the image at 1 and the button at 2. No view is
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SellerMineVeriftSuccessFragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are zero local fields, because listeners are plain variables and not observed
        // sources.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the 0x6 and the 0x5 masks, so the first pass installs both
            // listeners, even if they are still null.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the two listener ids returns false and changes nothing.
        if (BR.buttonClickListener == variableId) {
            setButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.imageClickListener == variableId) {
            setImageClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonClickListener(android.view.View.OnClickListener ButtonClickListener) {
        this.mButtonClickListener = ButtonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the new bindable value to this binding's observers, and
        // requestRebind schedules executeBindings so that the view gets the listener.
        notifyPropertyChanged(BR.buttonClickListener);
        super.requestRebind();
    }
    @Override
    public void setImageClickListener(android.view.View.OnClickListener ImageClickListener) {
        this.mImageClickListener = ImageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageClickListener);
        // Sets bit 0x2, which only the image mask 0x6 contains, so the button's listener is left
        // untouched.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so no observed change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets a setter that runs during this
            // pass schedule the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener buttonClickListener = mButtonClickListener;
        android.view.View.OnClickListener imageClickListener = mImageClickListener;

        // Example: after setting only the button listener the flags are 0x1; 0x1 & 0x6 is zero, so
        // the image listener is skipped. A null listener removes the view's click handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(imageClickListener);
        }
        // 0x5 is the button bit together with the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(buttonClickListener);
        }
    }
}
