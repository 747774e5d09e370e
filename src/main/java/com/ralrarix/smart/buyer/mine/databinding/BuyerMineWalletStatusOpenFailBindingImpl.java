/*
 * Binds a three-view layout in which the regular text view shows failReason from the AccountInfo
 * held in a MutableLiveData, and a click on the bold text view calls retryOpen on the stored
 * MineFragmentActions. setAccountInfo registers the LiveData as local field 0 and sets bit 0x1,
 * and later changes to that LiveData come back through onFieldChange and set the same bit.
 * executeBindings rewrites the text when bit 0x1 or the initial bit 0x4 is set. It attaches the
 * click listener only on the 0x4 pass.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import com.ralrarix.smart.buyer.mine.BuyerMineBR;
import com.ralrarix.smart.buyer.mine.binding.callback.MineClickBinder;

public class BuyerMineWalletStatusOpenFailBindingImpl extends BuyerMineWalletStatusOpenFailBinding implements MineClickBinder.MineClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so the three slots come from the
        // layout tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.ralrarix.smart.base.widget.font.PingfangRegularTextview mboundView1;
    private final com.ralrarix.smart.base.widget.font.PingfangBoldTextview mboundView2;
    // listeners
    private final android.view.View.OnClickListener mboundView2androidViewViewOnClickListener;

    public BuyerMineWalletStatusOpenFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuyerMineWalletStatusOpenFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the observed LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ralrarix.smart.base.widget.font.PingfangBoldTextview) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mboundView2androidViewViewOnClickListener = new MineClickBinder(this, 1);
        // Overwrites the all-ones starting flags with the initial bit 0x4.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts walletActions and accountInfo, and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BuyerMineBR.walletActions == variableId) {
            setWalletActions((com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions) variable);
        }
        else if (BuyerMineBR.accountInfo == variableId) {
            setAccountInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls outside both the 0x5 and 0x4 masks, so the rebind changes no view. The new
     * actions are read when the next click arrives.
     */
    @Override
    public void setWalletActions(com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions) {
        this.mWalletActions = walletActions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BuyerMineBR.walletActions);
        super.requestRebind();
    }
    @Override
    public void setAccountInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo> accountInfo) {
        // Stops observing the previous LiveData and starts observing this one in slot 0, so later
        // updates reach onFieldChange. Passing null leaves nothing observed. In the androidx
        // binding library, LiveData updates are delivered only once a lifecycle owner has been set
        // on the binding.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo>) accountInfo);
        this.mAccountInfo = accountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BuyerMineBR.accountInfo);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists, and any other local field id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountInfo((androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountInfo(androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo> object, int fieldId) {
        // Only the whole-object notification BuyerMineBR._all sets bit 0x1 and returns true, which
        // makes the base class schedule a rebind. Any other fieldId returns false.
        if (fieldId == BuyerMineBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared together under the lock, so bits set during this pass
        // are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions = mWalletActions;
        androidx.lifecycle.MutableLiveData<com.ralrarix.smart.buyer.mine.repository.data.AccountInfo> accountInfo = mAccountInfo;

        java.lang.String accountInfoFailReason = null;
        com.ralrarix.smart.buyer.mine.repository.data.AccountInfo accountInfoGetValue = null;

        // 0x5 is accountInfo (0x1) plus initial (0x4). After setAccountInfo the flags are 0x1, and
        // 0x1 & 0x5 = 1, so the value is read. A pass caused only by setWalletActions has 0x2 &
        // 0x5 = 0 and skips the read.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read accountInfo.getValue()
                    accountInfoGetValue = (accountInfo != null) ? accountInfo.getValue() : null;


            if ((dirtyFlags & 0x5L) != 0) {
                // A null LiveData, a LiveData with no value yet, or a null failReason all leave
                // accountInfoFailReason null.
                if(accountInfoGetValue != null) {
                    // read accountInfo.getValue().failReason
                    accountInfoFailReason = accountInfoGetValue.getFailReason();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null reason is passed to setText, which leaves the text view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, accountInfoFailReason);
        }
        // The retry listener is attached only on the initial pass and stays in place afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mboundView2androidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // walletActions
        com.ralrarix.smart.buyer.mine.ui.MineFragment.MineFragmentActions walletActions = mWalletActions;
        // walletActions != null
        boolean walletActionsJavaLangObjectNull = false;



        // A click with no actions set does nothing. sourceId is not consulted.
        walletActionsJavaLangObjectNull = (walletActions) != (null);
        if (walletActionsJavaLangObjectNull) {


            walletActions.retryOpen();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountInfo
        flag 1 (0x2L): walletActions
        flag 2 (0x4L): null
    flag mapping end*/
}
