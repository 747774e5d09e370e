/*
 * Binds the root ConstraintLayout of a wallet layout so that clicking it calls login on the stored
 * MineFragmentActions. Setting the actions marks bit 0x1 and requests a rebind, while
 * executeBindings reacts only to bit 0x2 from invalidateAll. The listener is therefore attached
 * once, on the first pass, and the actions are fetched only at click time.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import com.ralrarix.smart.buyer.mine.BuyerMineBR;
import com.ralrarix.smart.buyer.mine.binding.callback.MineClickBinder;

public class BuyerMineWalletStatusNologinBindingImpl extends BuyerMineWalletStatusNologinBinding implements MineClickBinder.MineClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views that have only an id, so mapBindings needs a
        // single slot, for the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mboundView0androidViewViewOnClickListener;

    public BuyerMineWalletStatusNologinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BuyerMineWalletStatusNologinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, so onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mboundView0androidViewViewOnClickListener = new MineClickBinder(this, 1);
        // Overwrites the all-ones initial flags with 0x2 so that the first executeBindings
        // attaches the listener.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, the one bit executeBindings looks at.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Any id other than BuyerMineBR.walletActions returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BuyerMineBR.walletActions == variableId) {
            setWalletActions((com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is never tested in executeBindings, so the requested rebind leaves the views
     * unchanged. The new actions are read when the next click arrives.
     */
    @Override
    public void setWalletActions(com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions) {
        this.mWalletActions = walletActions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BuyerMineBR.walletActions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags inside the lock keeps bits set during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions = mWalletActions;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mboundView0androidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // walletActions
        com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions = mWalletActions;
        // walletActions != null
        boolean walletActionsJavaLangObjectNull = false;



        // If no actions are set, the click is dropped. sourceId is not consulted.
        walletActionsJavaLangObjectNull = (walletActions) != (null);
        if (walletActionsJavaLangObjectNull) {


            walletActions.login();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): walletActions
        flag 1 (0x2L): null
    flag mapping end*/
}
