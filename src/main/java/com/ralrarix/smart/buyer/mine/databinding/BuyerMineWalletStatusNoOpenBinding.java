/*
 * Declares the binding type for the buyer_mine_wallet_status_no_open layout, holding one bindable
 * MineFragmentActions field and inflating that layout into an instance of this type.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.ui.MineFragment;

public abstract class BuyerMineWalletStatusNoOpenBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass can read it when a click arrives.
     */
    @Bindable
    protected MineFragment.MineFragmentActions mWalletActions;

    protected BuyerMineWalletStatusNoOpenBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setWalletActions(MineFragment.MineFragmentActions walletActions);

    /**
     * Uses the default DataBindingComponent. The overload below inflates the layout and casts the
     * result, which succeeds only when that layout's binding is of this type.
     */
    public static BuyerMineWalletStatusNoOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyerMineWalletStatusNoOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (BuyerMineWalletStatusNoOpenBinding)inflateInternal(inflater, R.layout.buyer_mine_wallet_status_no_open, root, attachToRoot, component);
    }
}
