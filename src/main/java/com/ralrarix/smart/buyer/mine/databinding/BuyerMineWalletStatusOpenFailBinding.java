/*
 * Declares the binding type for the buyer_mine_wallet_status_open_fail layout, which holds a
 * MutableLiveData of AccountInfo and a MineFragmentActions, each set through an abstract setter,
 * and inflates that layout into this type.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.repository.data.AccountInfo;
import com.ralrarix.smart.buyer.mine.ui.MineFragment;

public abstract class BuyerMineWalletStatusOpenFailBinding extends ViewDataBinding {

    /**
     * A LiveData rather than a plain value, so the subclass can observe it and rebind whenever it
     * is updated.
     */
    @Bindable
    protected MutableLiveData<AccountInfo> mAccountInfo;
    /**
     * Protected so that the subclass reads it when the retry click arrives.
     */
    @Bindable
    protected MineFragment.MineFragmentActions mWalletActions;

    protected BuyerMineWalletStatusOpenFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAccountInfo(MutableLiveData<AccountInfo> accountInfo);

     public abstract void setWalletActions(MineFragment.MineFragmentActions walletActions);

    /**
     * Uses the default DataBindingComponent. The overload below inflates the layout and casts the
     * result, which holds only when the layout's binding is of this type.
     */
    public static BuyerMineWalletStatusOpenFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyerMineWalletStatusOpenFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (BuyerMineWalletStatusOpenFailBinding)inflateInternal(inflater, R.layout.buyer_mine_wallet_status_open_fail, root, attachToRoot, component);
    }
}
