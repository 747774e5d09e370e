/*
 * Holds the views of an open-wallet screen layout and wires two click listeners onto them: the
 * open listener onto the back icon and the close listener onto the button. Each setter stores its
 * listener, sets one dirty bit, notifies observers and asks for a rebind. executeBindings later
 * takes and clears the bits under the object lock and touches only the views whose bits are set.
 * The constructor maps nine view slots, clears the tags on the three bound views and calls
 * invalidateAll, so the first pass applies both listeners.
 */
package com.ralrarix.smart.buyer.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.wallet.BR2;
import com.ralrarix.smart.buyer.wallet.R;

public class BuyerWalletOpenWalletActivityBindingImpl extends BuyerWalletOpenWalletActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slot indices in the bindings array for views found by id; slots 0 to 2 are
        // absent here because the constructor takes them as the root, back icon and button.
        sViewsWithIds.put(R.id.fl, 3);
        sViewsWithIds.put(R.id.llHint, 4);
        sViewsWithIds.put(R.id.rgOpenWallet, 5);
        sViewsWithIds.put(R.id.rbPersonalWallet, 6);
        sViewsWithIds.put(R.id.rbCompanyWalletPublic, 7);
        sViewsWithIds.put(R.id.rbCompanyWalletLegalPerson, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    private final com.ralrarix.smart.base.widget.font.PingfangButton button;
    // Dirty flags: 0x1 openClickListener, 0x2 closeClickListener, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BuyerWalletOpenWalletActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }

    private BuyerWalletOpenWalletActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, which is why onFieldChange can return false
        // unconditionally.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton) bindings[8]
                , (com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton) bindings[7]
                , (com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton) bindings[6]
                , (android.widget.RadioGroup) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backIcon.setTag(null);
        this.button = (com.ralrarix.smart.base.widget.font.PingfangButton) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 falls inside both masks used in executeBindings, so
            // every pending change is still covered.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.openClickListener == variableId) {
            setOpenClickListener((android.view.View.OnClickListener) variable);
        } else if (BR2.walletCloseClickListener == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOpenClickListener(@Nullable android.view.View.OnClickListener OpenClickListener) {
        this.openClickListener = OpenClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.openClickListener);
        super.requestRebind();
    }

    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.closeClickListener = CloseClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.walletCloseClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setter running during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener openClickListener = this.openClickListener;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;

        // 0x5 is the open bit 0x1 plus the full-rebind bit 0x4; after only setOpenClickListener
        // the flags are 0x1, so the back icon is updated and the 0x6 test for the button fails.
        if ((dirtyFlags & 0x5L) != 0) {
            this.backIcon.setOnClickListener(openClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(closeClickListener);
        }
    }
}
